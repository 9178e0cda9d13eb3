// Stand-in for the Didomi consent SDK's consent change event (io.didomi.sdk.events.ConsentChangedEvent).
package io.didomi.sdk.events;

public class ConsentChangedEvent {
}
