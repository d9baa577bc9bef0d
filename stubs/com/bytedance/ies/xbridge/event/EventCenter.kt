// Stands in for the XBridge runtime's event centre (com.bytedance.ies.xbridge.event, vendor, not served): pages
// subscribe to an event by name, and an event published from any page reaches every subscriber that subscribed
// before it was sent, through the subscriber's event delegate. Own code, written from the project's calls.
package com.bytedance.ies.xbridge.event

import sdk.bridge.core.registry.event.ContainerEvent
import sdk.bridge.core.registry.event.LightEvent

object EventCenter {
    private val subscribers = HashMap<String, MutableList<ContainerEvent>>()

    @JvmStatic
    @Synchronized
    fun registerSubscriber(subscriber: ContainerEvent, eventName: String) {
        subscribers.getOrPut(eventName) { ArrayList() }.add(subscriber)
    }

    /** Drops the subscriptions to [eventName] of the subscriber's container (of its WebView when it has no id). */
    @JvmStatic
    @Synchronized
    fun unregisterSubscriber(subscriber: ContainerEvent, eventName: String) {
        subscribers[eventName]?.removeAll {
            if (subscriber.containerID.isEmpty()) it.webView === subscriber.webView else it.containerID == subscriber.containerID
        }
    }

    @JvmStatic
    @Synchronized
    fun unregisterContainer(containerID: String) {
        subscribers.values.forEach { list -> list.removeAll { it.containerID == containerID } }
    }

    @JvmStatic
    fun enqueueEvent(event: LightEvent) {
        val targets = synchronized(this) { subscribers[event.eventName]?.filter { it.timestamp <= event.timestamp } }
        targets?.forEach { it.delegate?.sendJsEvent(event.eventName, event.params) }
    }
}
