/*
 * A request body type that declares no fields or methods of its own.
 */
package com.lorvara.net.Home.modal;

public class CurrentTimeRequest {
    // Nothing sets a field yet: the request goes out as an empty JSON object.
}
