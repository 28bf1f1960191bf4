/*
 * Two plain constants, REGISTRATION and SUPPORT, carrying no data.
 */
package app.sheet;

public enum RegistrationMode {
    REGISTRATION,
    SUPPORT
}
