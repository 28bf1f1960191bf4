/*
 * Downloads a file by POST to a caller-given URL, streaming the unbuffered body back to the
 * caller.
 */
package app.network2;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

public interface DownloadService {
    @Streaming
    @POST
    Object downloadFile(@Url String fileUrl, Continuation<? super ResponseBody> continuation);
}
