/*
 * Holds one DeliveryApi instance as a plain read-only property.
 */
package app.sync

import sk.telmevex.deliverytracker.data.remote.DeliveryApi

class DeliveryApiHolder(val api: DeliveryApi)
