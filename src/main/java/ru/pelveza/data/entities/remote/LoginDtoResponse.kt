/*
 * Describes the body of a login reply as Moshi reads it from JSON, binding each property to a
 * PascalCase key through the aliased Json annotation. Every property is nullable and defaults to
 * null, so a reply that lacks any key still builds an object, and callers must check each value
 * before using it.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Property names do not always follow the keys: the DemoEnabled key fills demo. Both an absent
 * AccountList and a JSON null leave accountList null, and DetailModel's own adapter parses each
 * entry.
 */
data class LoginDtoResponse (
    @e_2(name = "AccountList"           ) val accountList       : List<DetailModel>? = null,
    @e_2(name = "CurrentAccountId"      ) val currentAccountId  : String?            = null,
    @e_2(name = "CacheClear"            ) val cacheClear        : Boolean?           = null,
    @e_2(name = "Code"                  ) val code              : Int?               = null,
    @e_2(name = "DemoEnabled"           ) val demo              : Boolean?           = null,
    @e_2(name = "InvoiceFormat"         ) val invoiceFormat     : String?            = null,
    @e_2(name = "Message"               ) val message           : String?            = null,
    @e_2(name = "Preload"               ) val preload           : Boolean?           = null,
    @e_2(name = "Refresh"               ) val refresh           : Int?               = null,
    @e_2(name = "ResendPushId"          ) val resendPushId      : Boolean?           = null,
    @e_2(name = "SessionId"             ) val sessionId         : String?            = null,
    @e_2(name = "UserId"                ) val userId            : String?            = null,
    @e_2(name = "UserMessage"           ) val userMessage       : String?            = null,
    @e_2(name = "RefreshExpire"         ) val refreshExpire     : Int?               = null,
    @e_2(name = "RefreshId"             ) val refreshId         : String?            = null,
    @e_2(name = "SessionExpire"         ) val sessionExpire     : Int?               = null
)
