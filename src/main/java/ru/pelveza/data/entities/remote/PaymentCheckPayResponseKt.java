/*
 * Step name constants: FINAL_STEP is "summa" and PAY_STEP is "pay".
 */
package ru.pelveza.data.entities.remote;

public final class PaymentCheckPayResponseKt {
   public static final String FINAL_STEP = "summa";
   public static final String PAY_STEP = "pay";
}
