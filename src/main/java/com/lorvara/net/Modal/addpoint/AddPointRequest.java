/*
 * A request body type that declares no fields or methods.
 */
package com.lorvara.net.Modal.addpoint;

public class AddPointRequest {
    // Nothing sets a field yet: the request goes out as an empty JSON object.
}
