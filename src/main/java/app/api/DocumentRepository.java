package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

public interface DocumentRepository {
    /**
     * observeDocuments returns LiveData. fetchPage takes the page number and a flag before the
     * Continuation.
     */
    LiveData observeDocuments();

    Object fetchDocuments(Continuation continuation);

    Object fetchAgreement(Continuation continuation);

    Object acceptAgreement(Continuation continuation);

    Object fetchPage(int page, boolean flag, Continuation continuation);
}
