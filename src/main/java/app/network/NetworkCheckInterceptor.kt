/*
 * Stops each OkHttp request before it is sent when the device reports no usable network, throwing
 * NetworkException; otherwise the request passes down the chain unchanged.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkCheckInterceptor(context: Context): Interceptor {

    /**
     * Application context, so the interceptor does not keep an Activity alive.
     */
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        var isConnected = false

        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val connection = connectivityManager.getNetworkCapabilities(network)
            // Only cellular, Wi-Fi or VPN transports count; a null network or any other transport
            // leaves false.
            isConnected = connection != null && connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    connection != null && connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    connection != null && connection.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            // Pre-23 path: a missing active network info gives false.
            isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
        if (!isConnected) {
            // Thrown before proceed, so nothing is sent.
            throw NetworkException("No Internet connection")
        }

        val response = chain.proceed(request)

        return response
    }
}
