/*
 * Creates a Q0.f_2 client for a given Payload.
 */
package app.playservices;

public interface ClientFactory {
    Q0.f_2 createClient(Payload payload);
}
