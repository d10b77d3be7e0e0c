package di

import okhttp3.OkHttpClient

/**
 * Module of the network bindings. Its providers were merged into the API factories of this
 * package; what is left are the hooks every client builder passes through before it is built.
 */
class NetworkModule {
    companion object {
        // The release client is built as assembled; nothing is added here.
        fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

        fun configureBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    }
}
