package com.bradaza.meetingpost.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.LiveData

/**
 * NetworkState is a LiveData subclass that observes the network state changes.
 * It extends the LiveData class provided by the Android JetPack libraries.
 *
 * @param context is the context used for accessing system services.
 */
class NetworkState(private val context: Context): LiveData<Boolean>() {

    // Get the system's ConnectivityManager service instance.
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Callback to listen for network state changes.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        /**
         * This method is called when a network is available and connected.
         * It posts the value 'true' to indicate the network is connected.
         *
         * @param network is the Network object representing the available network.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used rather than setValue because network callbacks arrive on a
            // ConnectivityManager thread, not the main thread.
            postValue(true)
        }

        /**
         * This method is called when a network is lost or disconnected.
         * It posts the value 'false' to indicate the network is disconnected.
         *
         * @param network is the Network object representing the lost network.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            postValue(false)
        }
    }

    /**
     * This method is called when the LiveData object becomes active.
     * It checks the initial network state and registers the network state change listener.
     */
    override fun onActive() {
        super.onActive()

        // Check the initial network state and post the initial value.
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // With no active network the capabilities are null, which gives false. Only this first
        // check looks at the internet capability; later updates just follow the default network
        // becoming available or lost.
        postValue(networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)

        // Register the network callback to listen for network state changes.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * This method is called when the LiveData object becomes inactive.
     * It unregisters the network state change listener to prevent memory leaks.
     */
    override fun onInactive() {
        // Must stay paired with the registration in onActive. Registering the same callback again
        // while it is still registered throws IllegalArgumentException.
        super.onInactive()

        // Unregister the network callback to prevent memory leaks.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
