/*
 * Response to the device token setup call, using the Code, Message, UserMessage and DeviceToken
 * keys, which are capitalized like those in ChangeTokenRequest. All four fields are nullable and
 * unchecked.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetupTokenResponse {

    /**
     * code is a boxed Integer, so an absent code stays null and can be told apart from 0.
     */
    @Json(name = "Code")
    private final Integer code;

    @Json(name = "DeviceToken")
    private final String deviceToken;

    @Json(name = "Message")
    private final String message;

    @Json(name = "UserMessage")
    private final String userMessage;

    public SetupTokenResponse() {
        // Mask 15 sets all four bits and produces an instance with every field null.
        this(null, null, null, null, 15, null);
    }

    /**
     * There are no null checks, so callers must handle a null deviceToken before using it.
     */
    public SetupTokenResponse(Integer code, String message, String userMessage, String deviceToken) {
        this.code = code;
        this.message = message;
        this.userMessage = userMessage;
        this.deviceToken = deviceToken;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public SetupTokenResponse(Integer code, String message, String userMessage, String deviceToken,
            int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : code,
                (defaultsMask & 2) != 0 ? null : message,
                (defaultsMask & 4) != 0 ? null : userMessage,
                (defaultsMask & 8) != 0 ? null : deviceToken);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getUserMessage() {
        return this.userMessage;
    }
}
