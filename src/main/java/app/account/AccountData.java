/*
 * Holds one account's identifier, user identifier, pay code, surname and address as five non-null
 * strings fixed at construction. The constructor rejects null for any of them. equals, hashCode
 * and toString all walk the same five fields in declaration order, so two instances built from
 * equal strings are equal and hash alike.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

/**
 * Информация об одном лицевом счете
 * @param accountId идентификатор лицевого счета
 * @param userId идентификатор пользователя
 * @param payCode счет-код лицевого счета
 * @param surname фамилия
 * @param address адрес абонента
 */
public final class AccountData {
    /**
     * Identifier of an account
     */
    private final String accountId;

    /**
     * Identifier of an user
     */
    private final String userId;

    private final String payCode;

    private final String surname;

    private final String address;

    public AccountData(
            String accountId,
            String userId,
            String payCode,
            String surname,
            String address)
    {
        // Each check throws before any field is assigned, so no instance can hold a null; every
        // later method relies on that.
        Intrinsics.checkNotNullParameter(accountId,"accountId");
        Intrinsics.checkNotNullParameter(userId,"userId");
        Intrinsics.checkNotNullParameter(payCode, "payCode");
        Intrinsics.checkNotNullParameter(surname,"surname");
        Intrinsics.checkNotNullParameter(address,"address");

        this.accountId = accountId;
        this.userId = userId;
        this.payCode = payCode;
        this.surname = surname;
        this.address = address;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getPayCode() {
        return this.payCode;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final String getUserId(){
        return this.userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AccountData)) {
            return false;
        } else {
            AccountData other =  (AccountData)o;
            // Fields are compared in declaration order and the first mismatch returns false at
            // once, so later fields are not examined.
            if (!Intrinsics.areEqual(this.accountId, other.accountId)){
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, other.userId)){
                return false;
            }
            if (!Intrinsics.areEqual(this.payCode, other.payCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.surname, other.surname)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode(){
        // No null guards are needed because the constructor forbids nulls. Each step multiplies by
        // 31 and adds the next field's String hash, wrapping on int overflow: with accountId hash
        // a and userId hash b, the result after the next line is 31*a + b.
        int result = this.accountId.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.payCode.hashCode();
        result = result * 31 + this.surname.hashCode();
        result = result * 31 + this.address.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The output contains every field, including surname and address, verbatim.
        return "AccountData(accountId=" + this.accountId + ", userId=" + this.userId + ", payCode=" + this.payCode + ", surname=" + this.surname + ", address=" + this.address + ")";
    }
}
