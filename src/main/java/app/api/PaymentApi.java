package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

import ru.pelveza.data.entities.remote.PaymentCheckPayRequest;
import ru.pelveza.data.entities.remote.TicketSendRequest;

public interface PaymentApi {
    Object checkPayment(PaymentCheckPayRequest request, Continuation continuation);

    Object updateServiceState(String value, boolean flag, Continuation continuation);

    Object sendTicket(TicketSendRequest request, Continuation continuation);

    /**
     * Takes seven nullable values. DefaultImpls can null any of them through a bit mask before
     * this call is made.
     */
    Object getPaymentServiceList(java.lang.Integer id, java.lang.String first, java.lang.String second, java.lang.String third, java.lang.String fourth, java.lang.String fifth, java.lang.String sixth, Continuation continuation);

    LiveData observeServices();

    Object payWithCheck(PaymentCheckPayRequest request, Continuation continuation);

    Object setServiceEnabled(String value, boolean flag, Continuation continuation);

    Object fetchTariffs(Continuation continuation);

    Object fetchLimits(Continuation continuation);

    LiveData observeLimits();

    /**
     * Static helper that applies defaults for getPaymentServiceList on any PaymentApi instance.
     */
    abstract class DefaultImpls {
        // Подставляет null вместо аргументов, отмеченных битами маски как не переданные.
        public static Object getPaymentServiceList(PaymentApi api, java.lang.Integer id, java.lang.String first, java.lang.String second, java.lang.String third, java.lang.String fourth, java.lang.String fifth, java.lang.String sixth, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall is always rejected, so defaults cannot be applied through a
            // super call.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentServiceList");
            } else {
                // Bit n of the mask covers the n-th optional argument: 1 for id, 2 for first, 4
                // for second, and so on up to 64 for sixth. For example, mask 5 (1+4) nulls id and
                // second and passes the rest unchanged. Mask 0 passes everything as given.
                int bit = mask & 1;
                java.lang.Integer idValue;
                if (bit != 0) {
                    idValue = null;
                } else {
                    idValue = id;
                }

                bit = mask & 2;
                String firstValue = first;
                if (bit != 0) {
                    firstValue = null;
                }

                bit = mask & 4;
                String secondValue = second;
                if (bit != 0) {
                    secondValue = null;
                }

                bit = mask & 8;
                String thirdValue = third;
                if (bit != 0) {
                    thirdValue = null;
                }

                bit = mask & 16;
                String fourthValue = fourth;
                if (bit != 0) {
                    fourthValue = null;
                }

                bit = mask & 32;
                String fifthValue = fifth;
                if (bit != 0) {
                    fifthValue = null;
                }

                bit = mask & 64;
                String sixthValue;
                if (bit != 0) {
                    sixthValue = null;
                } else {
                    sixthValue = sixth;
                }

                // Bits above 64 have no effect. The continuation is always passed through
                // untouched.
                return api.getPaymentServiceList(idValue, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, continuation);
            }
        }
    }
}
