// Stand-in for RxHttp 2.x's coroutine extensions (rxhttp.toClass, rxhttp.awaitResult): the request
// runs on OkHttp's dispatcher and the body is parsed with Gson into T.
package rxhttp

import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp

interface IAwait<T> {
    suspend fun await(): T
}

inline fun <reified T> RxHttp.toClass(): IAwait<T> = toAwait(this, object : TypeToken<T>() {}.type)

/** Used by [toClass]; parses a 2xx body into [type], cancels the call with the coroutine. */
@PublishedApi
internal fun <T> toAwait(http: RxHttp, type: Type): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = suspendCancellableCoroutine { cont ->
        val call = http.newCall()
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching { response.use { RxHttp.parseBody<T>(it, type) } }
                result.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
            }
        })
    }
}

/** Awaits the value; [onSuccess] gets it, and any failure (cancellation too) is in the Result. */
suspend fun <T> IAwait<T>.awaitResult(onSuccess: (value: T) -> Unit): Result<T> =
    runCatching { await() }.onSuccess(onSuccess)
