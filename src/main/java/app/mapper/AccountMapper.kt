/*
 * Server DTOs are converted into cached data classes and back. Coming from the server, missing
 * text mostly becomes an empty string, missing numbers become 0 or 0.0 and missing flags become
 * false, while a few nullable fields such as email and requestId pass through. mapItem and
 * toCreateDto build outgoing request DTOs, and MainInfoRequestFactory turns one main-info response
 * into an AccountInfo with its person, attachment type and payment link lists.
 */
package app.mapper

import app.account.AccountData
import app.account.AccountInfoData
import app.account.AttachmentType
import app.account.CounterData
import app.account.CounterHistoryValueData
import app.account.CounterValueData
import app.account.NotifyItemData
import app.account.PaymentData
import app.account.PersonDetailData
import app.account.PushSettingData
import app.account.RequestData
import app.account.RequestTypeData
import app.account.TenantData
import app.payment.AccountInfo
import app.payment.ItemFile
import app.payment.PaymentLink
import app.text.DateFormatter
import ru.pelveza.data.entities.remote.*
import java.util.Date

/**
 * Server DTOs to the cached data classes, each row tagged with its account id and the user id
 * (the "token" the repositories pass). Dates come as ISO text; one the server leaves out or
 * that does not parse becomes the epoch.
 */
object AccountMapper {

    /**
     * A null from parseIsoDate falls back to Date(0), so every mapped date field is non-null and a
     * missing date reads as the epoch.
     */
    private fun date(text: String?): Date = DateFormatter.INSTANCE.parseIsoDate(text) ?: Date(0)

    fun toAccountData(dto: DetailModel, userId: String) = AccountData(
        dto.accountId.orEmpty(), userId, dto.payCode.orEmpty(), dto.surname.orEmpty(), dto.address.orEmpty()
    )

    /**
     * The counter id is taken from the first value in list, or 0 when list is null or empty; for
     * example, values with aCounterId 7 then 9 give 7.
     */
    fun toCounter(dto: CounterDto, accountId: String, userId: String) = CounterData(
        accountId, userId, dto.list?.firstOrNull()?.aCounterId ?: 0, date(dto.inspectionFd), date(dto.inspectionTd),
        dto.nameCounter.orEmpty(), dto.numberCounter.orEmpty(), dto.serviceName.orEmpty(), dto.typeCounter ?: 0,
        dto.order ?: 0, dto.message.orEmpty(), dto.messageType ?: 0
    )

    /**
     * number comes from the caller, not the DTO, and the last field is set to null here.
     */
    fun toCounterValue(dto: CounterValueDto, accountId: String, userId: String, number: String) = CounterValueData(
        accountId, userId, dto.aCounterId ?: 0, number, dto.zoneName.orEmpty(), dto.typeCounter2 ?: 0,
        dto.typeCounterName.orEmpty(), dto.zoneCode ?: 0, dto.valCounter ?: 0.0, date(dto.valDateCounter), null
    )

    /**
     * Each of the three dates falls back on its own, so one can be the epoch while the others are
     * real.
     */
    fun toCounterHistory(dto: CounterValueHistoryDto, accountId: String, userId: String) = CounterHistoryValueData(
        accountId, userId, date(dto.inspectionFd), date(dto.inspectionTd), dto.counterName.orEmpty(),
        dto.counterNumber.orEmpty(), dto.rate ?: 0.0, dto.serviceName.orEmpty(), dto.typeName.orEmpty(),
        dto.counterValue ?: 0.0, date(dto.counterDate), dto.zoneName.orEmpty(), dto.counterType ?: 0
    )

    /**
     * payDate is kept as text, unlike the parsed dates in the other mappers.
     */
    fun toPayment(dto: PaymentItemDto, accountId: String, userId: String) = PaymentData(
        accountId, userId, dto.amount ?: 0.0, dto.status ?: 0, dto.payDate.orEmpty(), dto.typeName.orEmpty()
    )

    /**
     * This mapper applies no defaults, unlike the others.
     */
    fun toPushSetting(dto: PushSettingDto) = PushSettingData(dto.typeId, dto.title, dto.enabled)

    /**
     * A new request type always starts with its last flag false.
     */
    fun toRequestType(dto: RequestTypeDto) = RequestTypeData(
        dto.subjectId ?: 0, dto.subjectName.orEmpty(), dto.typeId ?: 0, dto.typeName.orEmpty(), dto.subTypeId ?: 0,
        dto.subTypeName.orEmpty(), dto.categoryId ?: 0, false
    )

    /**
     * The title prefers dto.title and falls back to number: for example, title null and number
     * "42" give "42", and both null give an empty string. status and email pass through, and the
     * three null fields are left unset.
     */
    fun toRequest(dto: RequestDto, accountId: String, userId: String) = RequestData(
        accountId, userId, dto.status, dto.categoryId ?: 0, dto.requestId.orEmpty(), null, dto.subjectName.orEmpty(),
        null, dto.typeName.orEmpty(), null, dto.subTypeName.orEmpty(), dto.statusName.orEmpty(), date(dto.createDate),
        dto.title ?: dto.number.orEmpty(), dto.name.orEmpty(), dto.email, dto.phoneNumber.orEmpty(), dto.text.orEmpty(),
        dto.rating ?: 0
    )

    fun toTenant(dto: TenantDto) = TenantData(dto.id.orEmpty(), dto.name.orEmpty())

    /**
     * unread defaults to false, while requestId and categoryId keep any null.
     */
    fun toNotify(dto: NotifyItemDto, accountId: String, userId: String) = NotifyItemData(
        accountId, userId, dto.text.orEmpty(), date(dto.createDate), dto.title.orEmpty(), dto.typeId ?: 0,
        dto.subText.orEmpty(), dto.requestId, dto.notifyId.orEmpty(), dto.unread ?: false, dto.categoryId
    )

    fun mapItem(file: ItemFile) = FileDtoRequest(file.fileId, file.fileSize, file.fileName)

    /** The new request as RequestCreate sends it; ApiClient fills the device fields. */
    fun toCreateDto(data: RequestData, sessionId: String, accountId: String, files: List<FileDtoRequest>) =
        RequestCreateDto(
            sessionId, accountId, data.typeId, data.subjectId, data.subTypeId, data.name, data.email.orEmpty(),
            data.phoneNumber, data.text, files
        )
}

/**
 * The account's main info (api/v2/Main) as the cached AccountInfo of [accountId].
 */
object MainInfoRequestFactory {
    /**
     * Scalars use the same defaults as above, and each missing list becomes empty. Person rows get
     * accountId and userId, while payment links get only accountId.
     */
    fun create(dto: MainInfoDtoResponse, accountId: String, userId: String) = AccountInfo(
        AccountInfoData(
            accountId, userId, dto.regionAddress.orEmpty(), dto.streetAddress.orEmpty(), dto.address.orEmpty(),
            dto.balance ?: 0.0, dto.countResident ?: 0, dto.livingSpace ?: 0.0, dto.totalArea ?: 0.0,
            dto.name.orEmpty(), dto.payCode.orEmpty(), dto.noPrint ?: false, dto.emailOn ?: false,
            dto.insuarenceCalc ?: 0.0, dto.insuarencePayed ?: false, dto.paymentEnabled ?: false,
            dto.eHybridEnabled ?: false, dto.counterEnabled ?: false, dto.counterMessage.orEmpty(),
            dto.messageForAll.orEmpty(), dto.messageForInvoice.orEmpty(), dto.messageForPayment.orEmpty(),
            dto.emailOnEnabled ?: false, dto.noPrintEnabled ?: false, dto.email.orEmpty(), dto.tenantId.orEmpty(),
            dto.requestEnabled ?: false, dto.attachmentEnabled ?: false, dto.paymentByCardEnabled ?: false,
            dto.paymentBySbolEnabled ?: false, dto.adsPhoneNumber.orEmpty(), dto.scanCounterEnabled ?: false,
            dto.attachmentMaxFileSize ?: 0, dto.attachmentMaxFileCount ?: 0, dto.notifyMessage, dto.invoiceLabel,
            dto.invoiceUrl, dto.insuarenceEnabled ?: false, dto.insuarenceBySbolEnabled ?: false
        ),
        dto.personList.orEmpty().map {
            PersonDetailData(accountId, userId, it.title.orEmpty(), it.name.orEmpty(), it.description.orEmpty())
        },
        dto.attachmentFileTypeList.orEmpty().map { AttachmentType(accountId, userId, it) },
        dto.paymentLinks.orEmpty().map { PaymentLink(accountId, it.title.orEmpty(), it.url.orEmpty()) }
    )
}
