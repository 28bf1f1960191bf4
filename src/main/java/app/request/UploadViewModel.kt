/*
 * Holds the state of a request form, checks it, uploads its attached files and then submits the
 * request. Each text setter stores its value, clears that field's error and copies the value into
 * the current RequestData. isFormValid posts field errors and, when everything passes, starts
 * uploadPending on backgroundContext. uploadPending walks the files by idx, then launchSubmit
 * saves the request, and on success launchReload fetches again and resetAndEmit dispatches a
 * FilterResetCommand. The loader started in isFormValid is stopped by whichever step fails or by
 * the final reset.
 */
package app.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import app.account.RequestData
import app.result.ApiResult
import app.api.CatalogRepository
import app.payment.ItemFile
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.text.InputValidator
import app.tracking.Tracker
import checkout.DetailsCommand
import checkout.FilterResetCommand
import checkout.SelectionCommand
import checkout.StoreReloadCommand
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.UploadDtoResponse

/** Request form state: form values, attached files and their upload. */
class UploadViewModel : ScopedComponent() {
    private val loader: Tracker by inject()
    private val uploadRepository: CatalogRepository by inject()
    /**
     * One-shot channel for the message of any failed repository call in the upload, submit or
     * reload chain.
     */
    val errorMessage by lazy { SingleEventLiveData<String>() }

    private val itemsMutable = MutableLiveData<List<ItemFile>>()
    val items: LiveData<List<ItemFile>> = itemsMutable
    /**
     * Kept alongside items: addItem appends to both, and removeItem removes from both.
     */
    val selectedItems by lazy { ArrayList<ItemFile>() }

    val priceError by lazy { SingleEventLiveData<Int?>() }
    val quantityError by lazy { SingleEventLiveData<Int?>() }
    val titleError by lazy { SingleEventLiveData<Int?>() }
    val orderError by lazy { SingleEventLiveData<Int?>() }
    val searchQueryError by lazy { SingleEventLiveData<Int?>() }
    val nameError by lazy { SingleEventLiveData<Int?>() }
    val descriptionError by lazy { SingleEventLiveData<Int?>() }

    private val orderIdMutable = MutableLiveData<Int?>()
    val orderId: LiveData<Int?> = orderIdMutable
    private val statusMutable = MutableLiveData<String?>()
    val status: LiveData<String?> = statusMutable
    private val dateMutable = MutableLiveData<String?>()
    val date: LiveData<String?> = dateMutable
    private val amountMutable = MutableLiveData<String?>()
    val amount: LiveData<String?> = amountMutable
    private val countMutable = MutableLiveData<String?>()
    val count: LiveData<String?> = countMutable
    private val itemDescriptionMutable = MutableLiveData<String?>()
    val itemDescription: LiveData<String?> = itemDescriptionMutable
    private val priceMutable = MutableLiveData<String?>()
    val price: LiveData<String?> = priceMutable

    /**
     * Target of the setters below, so it can still be null when they run; in that case only the
     * local fields change.
     */
    private var item: RequestData? = null
    private var orderNumber: String = ""
    private var description: String = ""
    private var name: String = ""
    private var filteringEnabled = false
    private var searchQuery: String? = null
    /**
     * Set only after every file at index idx and beyond has uploaded; launchSubmit clears it again
     * on success or error.
     */
    private var filesUploaded = false
    /**
     * Index of the next file to upload; it advances after each successful upload and returns to 0
     * after an upload, submit or submit error.
     */
    private var idx: Int = 0

    fun setDescription(value: String) {
        description = value
        descriptionError.value = null
        item?.name = value
    }

    fun setName(value: String) {
        name = value
        nameError.value = null
        item?.text = value
    }

    fun setOrderNumber(value: String) {
        orderNumber = value
        orderError.value = null
        item?.phoneNumber = value
    }

    fun setIdx(value: Int) {
        idx = value
    }

    fun setSearchQuery(value: String?) {
        searchQuery = value
        searchQueryError.value = null
        item?.email = value
    }

    /**
     * Fills the displayed LiveData from the given request and, through setDescription, also sets
     * the local description from value.name. The quantity and price errors are cleared even when
     * value is null.
     */
    fun setItem(value: RequestData?) {
        item = value
        if (value != null) {
            orderIdMutable.value = value.categoryId
            statusMutable.value = value.typeName
            dateMutable.value = value.subjectName
            amountMutable.value = value.subTypeName
            countMutable.value = value.phoneNumber
            itemDescriptionMutable.value = value.text
            setDescription(value.name)
            priceMutable.value = value.name
        }
        quantityError.value = null
        priceError.value = null
    }

    fun setFilteringEnabled(value: Boolean) {
        filteringEnabled = value
    }

    fun addItem(value: ItemFile) {
        // Builds a copy and assigns it back, so observers always receive a new list instance.
        val list = itemsMutable.value?.toMutableList() ?: ArrayList()
        selectedItems.add(value)
        list.add(value)
        itemsMutable.value = list
    }

    fun removeItem(value: ItemFile) {
        // When items has never been set, only selectedItems changes.
        val list = itemsMutable.value?.toMutableList()
        selectedItems.remove(value)
        list?.remove(value)
        list?.let { itemsMutable.value = it }
    }

    /**
     * Validates the form and posts an error for every failed field. When all
     * fields pass and the files are not uploaded yet, starts the upload.
     */
    fun isFormValid(): Boolean {
        // Each failing check below stops the loader, so it may be stopped more than once; when all
        // pass it stays running until the upload chain ends.
        loader.start()
        val required = R.string.error_required
        var valid = true
        // A missing item also fails here, which guarantees item is non-null whenever the upload is
        // launched.
        if (item?.typeId == null || item!!.typeId == 0) {
            loader.stop()
            quantityError.value = required
            valid = false
        }
        // An empty or null query is allowed; only a non-empty value must pass the email check.
        if (!searchQuery.isNullOrEmpty() && !InputValidator.isValidEmail(searchQuery!!)) {
            loader.stop()
            searchQueryError.value = R.string.error_invalid
            valid = false
        }
        // For example, "123" with filtering disabled posts error_invalid, while "" posts
        // error_required whatever the flag.
        if (orderNumber.isEmpty() || !filteringEnabled) {
            orderError.value = if (orderNumber.isNotEmpty()) R.string.error_invalid else required
            loader.stop()
            valid = false
        }
        if (name.isEmpty()) {
            loader.stop()
            nameError.value = required
            valid = false
        }
        if (description.isEmpty()) {
            loader.stop()
            descriptionError.value = required
            valid = false
        }
        // Skips the launch when filesUploaded is already true, so no submit starts from here in
        // that case.
        if (valid && !filesUploaded) {
            launch(backgroundContext) { uploadPending() }
        }
        return valid
    }

    fun requestSelectionUpdate() {
        item?.let { router.dispatch(SelectionCommand(it)) }
    }

    fun requestSelectionDetails() {
        item?.let { router.dispatch(DetailsCommand(it)) }
    }

    fun requestListRefresh() {
        router.dispatch(StoreReloadCommand(item))
    }

    fun getItem(): RequestData? =
        item

    fun getOrderNumber(): String =
        orderNumber

    /** Uploads the attached files one at a time, then sends the request. */
    private suspend fun uploadPending() {
        // With no files attached, the request is submitted directly and filesUploaded stays false.
        if (itemsMutable.value.isNullOrEmpty()) {
            launchSubmit()
            return
        }
        // For three files, idx goes 0, 1, 2 and reaches 3 here, which starts the submit.
        if (idx >= itemsMutable.value!!.size) {
            filesUploaded = true
            launchSubmit()
            return
        }
        // Calls itself again after each success, so the files upload strictly one after another.
        val result = uploadRepository.addFavorite(itemsMutable.value!![idx])
        if (result is ApiResult.Success) {
            itemsMutable.value!![idx].fileId = (result.data as UploadDtoResponse).fieldId
            idx++
            uploadPending()
        } else if (result is ApiResult.Error) {
            result.exception.printStackTrace()
            // The next attempt starts again from the first file, re-uploading those that already
            // succeeded.
            idx = 0
            loader.stop()
            errorMessage.value = result.message
        }
    }

    private fun launchReload(): Job =
        launch(backgroundContext) {
            // Only the outcome matters here; the data of a successful result is not read.
            val result = uploadRepository.fetchItem(0)
            if (result is ApiResult.Error) {
                loader.stop()
                errorMessage.value = result.message
            } else if (result is ApiResult.Success) {
                resetAndEmit()
            }
        }

    private fun launchSubmit(): Job =
        launch(backgroundContext) {
            // The non-null assertion depends on isFormValid having passed, which requires a
            // non-null item.
            val result = uploadRepository.saveItems(getItem()!!, items.value)
            if (result is ApiResult.Success) {
                setIdx(0)
                filesUploaded = false
                launchReload()
            } else if (result is ApiResult.Error) {
                setIdx(0)
                loader.stop()
                filesUploaded = false
                errorMessage.value = result.message
            }
        }

    private fun resetAndEmit() {
        loader.stop()
        router.execute(FilterResetCommand())
    }

    companion object {
        /**
         * The factory builds instances through the no-argument constructor.
         */
        private val FACTORY = ViewModelFactories.create(::UploadViewModel)

        fun factory() = FACTORY
    }
}
