/*
 * One payable service as received in a service list: its id, name, icon, closed and storno flags,
 * payment type, system message, organization and bank details, and a list of CheckPayPar
 * parameters. The main constructor checks all twelve string arguments for null, while pars is
 * nullable and the int and long fields are primitives. There is no no-arg constructor, so every
 * instance is built with explicit values or through the default-arguments constructor.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentServiceDto {

    @Json(name = "bank_name")
    private final String bankName;

    @Json(name = "bic")
    private final String bic;

    /**
     * Several Java names differ from their JSON keys: corr_schet becomes corrAccount, name_schet
     * becomes nameAccount, schet becomes account and name_serv becomes serviceName.
     */
    @Json(name = "corr_schet")
    private final String corrAccount;

    @Json(name = "iconName")
    private final String iconName;

    /**
     * The service id is a primitive long read from serv_id. It can never be null, and the
     * default-arguments path sets it to 0L.
     */
    @Json(name = "serv_id")
    private final long id;

    @Json(name = "inn")
    private final String inn;

    @Json(name = "kpp")
    private final String kpp;

    /**
     * isClosed holds an int, not a boolean, and its getter returns that int, so callers must
     * compare it with a number.
     */
    @Json(name = "isClosed")
    private final int isClosed;

    @Json(name = "l_sc")
    private final String lSc;

    @Json(name = "name_schet")
    private final String nameAccount;

    @Json(name = "name_serv")
    private final String serviceName;

    @Json(name = "num_org")
    private final String numOrg;

    /**
     * pars is the only list field and the only reference field that the constructor does not
     * null-check.
     */
    @Json(name = "pars")
    private final List<CheckPayPar> pars;

    @Json(name = "schet")
    private final String account;

    /**
     * stornoDisabled and typePayment are plain ints whose default-arguments value is 0.
     */
    @Json(name = "storno_disabled")
    private final int stornoDisabled;

    @Json(name = "type_payment")
    private final int typePayment;

    @Json(name = "sys_message")
    private final String sysMessage;

    /**
     * The parameter order starts with pars, isClosed and id rather than following the field
     * declaration order, and the mask bits of the default-arguments constructor follow this
     * parameter order.
     */
    public PaymentServiceDto(List<CheckPayPar> pars, int isClosed, long id, String iconName, String bic,
                             String account, String lSc, String inn, String nameAccount, String serviceName,
                             String numOrg, String bankName, String corrAccount, int stornoDisabled,
                             int typePayment, String sysMessage, String kpp
    ) {
        // These twelve checks run in this order and throw on the first null string, before any
        // field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconName, "iconName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bic, "bic");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(account, "account");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lSc, "lSc");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inn, "inn");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameAccount, "nameAccount");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numOrg, "numOrg");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankName, "bankName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corrAccount, "corrAccount");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sysMessage, "sysMessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kpp, "kpp");
        this.pars = pars;
        this.isClosed = isClosed;
        this.id = id;
        this.iconName = iconName;
        this.bic = bic;
        this.account = account;
        this.lSc = lSc;
        this.inn = inn;
        this.nameAccount = nameAccount;
        this.serviceName = serviceName;
        this.numOrg = numOrg;
        this.bankName = bankName;
        this.corrAccount = corrAccount;
        this.stornoDisabled = stornoDisabled;
        this.typePayment = typePayment;
        this.sysMessage = sysMessage;
        this.kpp = kpp;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentServiceDto(
    List pars, int isClosed, long id, String iconName, String bic, String account,
    String lSc, String inn, String nameAccount, String serviceName, String numOrg, String bankName,
    String corrAccount, int stornoDisabled, int typePayment, String sysMessage, String kpp,
    int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 would belong to pars but is never tested, so pars is always passed through as
        // given. Bits 2 through 65536 map in order to isClosed through kpp. For example, a mask of
        // 0x8000 | 0x10000 (98304) replaces sysMessage and kpp with "", which lets a caller pass
        // null for those two while every other string must still be non-null.
        this(pars,
                (defaultsMask & 2) != 0 ? 0 : isClosed,
                (defaultsMask & 4) != 0 ? 0L : id,
                (defaultsMask & 8) != 0 ? "" : iconName,
                (defaultsMask & 16) != 0 ? "" : bic,
                (defaultsMask & 32) != 0 ? "" : account,
                (defaultsMask & 64) != 0 ? "" : lSc,
                (defaultsMask & 128) != 0 ? "" : inn,
                (defaultsMask & 256) != 0 ? "" : nameAccount,
                (defaultsMask & 512) != 0 ? "" : serviceName,
                (defaultsMask & 1024) != 0 ? "" : numOrg,
                (defaultsMask & 2048) != 0 ? "" : bankName,
                (defaultsMask & 4096) != 0 ? "" : corrAccount,
                (defaultsMask & 8192) != 0 ? 0 : stornoDisabled,
                (defaultsMask & 16384) != 0 ? 0 : typePayment,
                (defaultsMask & 0x8000) != 0 ? "" : sysMessage,
                (defaultsMask & 65536) != 0 ? "" : kpp);
    }

    public final String getAccount() {
        return this.account;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBic() {
        return this.bic;
    }

    public final String getCorrAccount() {
        return this.corrAccount;
    }

    public final String getIconName() {
        return this.iconName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getInn() {
        return this.inn;
    }

    public final String getKpp() {
        return this.kpp;
    }

    public final String getLSc() {
        return this.lSc;
    }

    public final String getNameAccount() {
        return this.nameAccount;
    }

    public final String getNumOrg() {
        return this.numOrg;
    }

    public final List<CheckPayPar> getPars() {
        return this.pars;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final int getStornoDisabled() {
        return this.stornoDisabled;
    }

    public final String getSysMessage() {
        return this.sysMessage;
    }

    public final int getTypePayment() {
        return this.typePayment;
    }

    /**
     * Unlike the other getters, this one drops the get prefix and matches the field name isClosed.
     */
    public final int isClosed() {
        return this.isClosed;
    }
}
