package app.remote

import android.content.Context
import app.result.ApiResult
import app.api.AuthService
import app.network3.RemoteApi
import app.text.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Скачивает файлы по [url] в локальное хранилище устройства.
 */
class FileDownloadRepositoryImpl(
    private val context: Context,
    private val network: RemoteApi,
) : AuthService {

    /**
     * Скачивает файл по [url] и сохраняет его в кэш приложения
     * под именем [fileName] с фиксированным расширением .png.
     *
     * @param url      URL для загрузки файла.
     * @param fileName Имя файла без расширения.
     * @return Результат операции с путем к сохраненному файлу в случае успеха.
     */
    override suspend fun login(url: String, fileName: String): ApiResult<String> =
        withContext(Dispatchers.IO) {
            // Every "/em/" in the url is replaced by "/ma/" before the request. Urls without it
            // are fetched unchanged.
            when (val res = network.getDownloadFile(url.replace("/em/", "/ma/"))) {
                is ApiResult.Success -> {
                    val inputStream = res.value.byteStream()
                    // use closes the response stream once the file is written, and also when
                    // writing throws. Such exceptions are not turned into Failure.
                    val filePath = inputStream.use {
                        // The previews' folder "epd" inside the cache folder.
                        val folder = File(FileUtils.getCachePath(context) + "/epd")
                        if (!folder.exists()) folder.mkdir()
                        val cachePath = FileUtils.getCachePath(context) + "/epd"
                        // No numbering here, unlike setCredentials, so the same fileName always
                        // maps to the same path.
                        val filePath = "$cachePath/$fileName.png"

                        FileUtils.writeStreamToFile(filePath, inputStream)
                        // Pruning runs only after the new file has been written.
                        FileUtils.deleteOldFiles(cachePath, 5)
                        filePath
                    }
                    ApiResult.Success(filePath)
                }

                is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
            }
        }

    /**
     * Скачивает файл по [url] и сохраняет его в папку загрузок устройства
     * под именем [fileName] с расширением .png или .pdf.
     *
     * @param isPng    Флаг использования png формата
     * @param url      URL для загрузки файла.
     * @param fileName Имя файла без расширения.
     * @return Результат операции с путем к сохраненному файлу в случае успеха.
     */
    override suspend fun setCredentials(
        isPng: Boolean,
        url: String,
        fileName: String
    ): ApiResult<String> =
        withContext(Dispatchers.IO) {
            when (val res = network.getDownloadFile(url)) {
                is ApiResult.Success -> {
                    val inputStream = res.value.byteStream()
                    val filePath = inputStream.use {
                        val folder = File(FileUtils.getDownloadsPath().toString())
                        // mkdir creates only the last folder, not missing parents.
                        if (!folder.exists()) folder.mkdir()
                        val cachePath = FileUtils.getDownloadsPath().toString()
                        val ext = if (isPng) "png" else "pdf"
                        var filePath = "$cachePath/$fileName.$ext"
                        // Добавляет номер (1), (2), ... пока имя файла занято
                        var i = 1
                        // Example: if "bill.pdf" and "bill(1).pdf" exist, the file is saved as
                        // "bill(2).pdf".
                        while (File(filePath).exists()) {
                            filePath = "$cachePath/$fileName($i).$ext"
                            i++
                        }
                        FileUtils.writeStreamToFile(filePath, inputStream)
                        filePath
                    }
                    ApiResult.Success(filePath)
                }

                is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
            }
        }
}
