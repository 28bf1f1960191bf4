package app.network3;

import app.profile.ProfileData;

import kotlin.coroutines.Continuation;

import java.util.List;

import ru.pelveza.data.entities.remote.PaymentCheckPayRequest;
import ru.pelveza.data.entities.remote.RegistrationDtoRequest;
import ru.pelveza.data.entities.remote.RequestCreateDto;
import ru.pelveza.data.entities.remote.SupportDtoRequest;
import ru.pelveza.data.entities.remote.TicketSendRequest;

/**
 * Each method is a Kotlin suspend function as seen from Java: the trailing Continuation receives
 * the result, and the returned Object is either that result or the coroutine suspension marker.
 */
public interface RemoteApi {
    Object getProfile(String str, Continuation continuation);

    Object getOrders(String str, Continuation continuation);

    Object getTickets(String str, Continuation continuation);

    Object getHistory(Continuation continuation);

    Object logout(Continuation continuation);

    Object getRequestsInfo(Continuation continuation);

    Object updateOrder(int i, List list, Continuation continuation);

    Object getAppsFlyerInfo(Continuation continuation);

    Object getIsEnabledPaymentButton(Continuation continuation);

    Object getUserList(Continuation continuation);

    Object requestContact(ProfileData.Update update, Continuation continuation);

    Object rejectOrder(int i, boolean z, Continuation continuation);

    Object getNotificationRequest(Continuation continuation);

    Object getCategories(Continuation continuation);

    Object removeItem(int i, Continuation continuation);

    Object authorization(String str, String str2, Continuation continuation);

    Object getLoginned(Continuation continuation);

    Object setItemRating(String str, String str2, Continuation continuation);

    Object getReviews(String str, Continuation continuation);

    Object getVersion(Continuation continuation);

    /**
     * Takes the same request type as confirmPostPayment, so one request object can be built once
     * and passed to both calls.
     */
    Object makePostPayment(PaymentCheckPayRequest paymentCheckPayRequest, Continuation continuation);

    Object updateSettings(String str, boolean z, Continuation continuation);

    Object sendListRequest(TicketSendRequest ticketSendRequest, Continuation continuation);

    /**
     * The first argument is a boxed Integer, so unlike the int ids elsewhere in this interface it
     * may be null.
     */
    Object pushAddress(Integer num, String str, String str2, String str3, String str4, String str5, String str6, Continuation continuation);

    Object signup(RegistrationDtoRequest registrationDtoRequest, Continuation continuation);

    Object sendSupportRequest(SupportDtoRequest supportDtoRequest, Continuation continuation);

    Object confirmPostPayment(PaymentCheckPayRequest paymentCheckPayRequest, Continuation continuation);

    Object getArticle(String str, Continuation continuation);

    Object getItemDetails(String str, Continuation continuation);

    Object getAvailability(Continuation continuation);

    Object getPaymentMethods(Continuation continuation);

    Object getPriceQuote(int i, String str, String str2, Continuation continuation);

    Object getCurrentLang(Continuation continuation);

    Object activateWithCode(String str, Continuation continuation);

    Object notificationOrderRequest(RequestCreateDto requestCreateDto, Continuation continuation);

    Object setIsEnabledFederalService(boolean z, boolean z2, Continuation continuation);

    Object refreshToken(Continuation continuation);

    Object updateSubscription(String str, boolean z, Continuation continuation);

    Object activate(String str, String str2, Continuation continuation);

    Object getAppConfig(Continuation continuation);

    Object getItemsSearch(String str, String str2, String str3, Continuation continuation);

    Object searchItems(String str, String str2, String str3, Continuation continuation);

    Object addAuthorization(String str, Continuation continuation);

    Object changePassword(String str, String str2, Continuation continuation);

    Object getSmz(String str, Continuation continuation);
}
