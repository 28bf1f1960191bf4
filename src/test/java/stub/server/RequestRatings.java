package stub.server;

import java.util.Arrays;
import java.util.List;

/** Test code only: the rating and the comment that the server stand-in holds for a request. */
public final class RequestRatings {
    private RequestRatings() {
    }

    /** [rating, comment] of the request with this id, or null when no account has it. */
    public static List<Object> of(ServerStandIn server, String requestId) {
        synchronized (server.state) {
            for (State.Account a : server.state.accounts.values()) {
                for (State.Request r : a.requests) {
                    if (String.valueOf(r.id).equals(requestId)) {
                        return Arrays.asList(r.rating, r.ratingNote);
                    }
                }
            }
            return null;
        }
    }
}
