package app.appeal

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.R
import app.account.RequestData
import app.api.TicketService
import app.payment.ItemTypeRequest
import app.remote.DashboardRepository
import app.sheet.ValueBinder
import checkout.OpenCounterEditorEvent
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import ru.terrakok.cicerone.commands.Forward
import testsupport.ServerLogin

/** Picking the theme (subject) of a request of the chosen type, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppealThemeTest {
    private lateinit var s: ServerLogin
    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }

    @Before
    fun start() {
        s = ServerLogin()
        runBlocking { (s.koin.get<TicketService>() as DashboardRepository).insertWishlist() }
    }

    @After
    fun stop() = s.close()

    @Test
    fun theThemesOfTheTypesCategoryAreListedAndThePickGoesBackToTheForm() {
        // A planned request ("Плановая", category 2) whose theme was "Сантехника".
        val request = RequestData(s.accountId, "u1", 1, 2, "", 21, "Сантехника", 2, "Плановая", 211, "Замена смесителя", "", null, "", "", null, "", "", 0)
        val themes = ViewModelProvider(host, AppealViewModel.getFactory().invoke() as ViewModelProvider.Factory).get(AppealViewModel::class.java)
        themes.setSelectedItem(request)
        var items: List<ItemTypeRequest>? = null
        themes.getFilteredItems().observeForever { @Suppress("UNCHECKED_CAST") run { items = it as List<ItemTypeRequest> } }
        val listed = s.await { items?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Сантехника" to true, "Благоустройство" to false), listed.map { it.name to it.getIsSelect() })

        themes.submitItemTypeRequest(listed[1])
        val form = ((s.commands.last() as Forward).screen as OpenCounterEditorEvent).fragment
        val passed = (form.arguments!!.getBinder("default_bundle_key") as ValueBinder).value as RequestData
        assertEquals(listOf(22, "Благоустройство", null, ""), listOf(passed.subjectId, passed.subjectName, passed.subTypeId, passed.subTypeName))
    }

    @Test
    fun aRecycledRowReportsOnlyTheUsersPick() {
        val row = LayoutInflater.from(host).inflate(R.layout.item_theme_appeal, null)
        val holder = AppealItemViewHolder(row)
        val picked = mutableListOf<String>()
        val listener: (Any?, Any?) -> Unit = { item, _ -> picked += (item as ItemTypeRequest).name }
        holder.bind(ItemTypeRequest(21, "Сантехника", false), listener)
        // Bound again to another, selected item: setting its mark reports nothing.
        holder.bind(ItemTypeRequest(22, "Благоустройство", true), listener)
        holder.bind(ItemTypeRequest(21, "Сантехника", false), listener)
        assertEquals(emptyList<String>(), picked)
        row.findViewById<MaterialRadioButton>(R.id.radio_button).performClick()
        assertEquals(listOf("Сантехника"), picked)
    }
}
