package stub.server;

import stub.server.State.Account;
import stub.server.State.Order;
import stub.server.State.Payment;
import stub.server.State.Period;

/**
 * Test code only: the bank confirms a payment order of the server stand-in, so its page returns to
 * the success address and the account's payment list and balance show it. Nothing the app sends can
 * do this; the stand-in itself leaves every payment unpaid.
 */
public final class PaymentApproval {
    private PaymentApproval() {
    }

    public static void approve(ServerStandIn server, String orderId) {
        State s = server.state;
        synchronized (s) {
            Order order = s.orders.get(orderId);
            if (order == null) {
                throw new IllegalArgumentException("no payment order " + orderId);
            }
            if (order.paid) {
                return;
            }
            order.paid = true;
            order.status = "paid";
            Account account = order.accountId == null ? null : s.accounts.get(order.accountId);
            if (account == null) {
                return;
            }
            Payment payment = new Payment();
            payment.amount = order.amount;
            payment.date = State.now();
            payment.status = 1;
            payment.typeName = order.kind.equals("sbol") ? "Через приложение банка" : "Банковская карта";
            account.payments.add(payment);
            Period current = account.currentPeriod();
            if (current != null) {
                double forInsurance = order.insurance && !current.insurancePaid ? current.insurance : 0.0;
                current.paid = Json.money(current.paid + order.amount - forInsurance);
                if (order.insurance) {
                    current.insurancePaid = true;
                }
            }
        }
    }
}
