/*
 * A request body type that declares no fields or accessors.
 */
package com.lorvara.net.Modal.ReferCodeModals;

public class ReferCodeRequest {
    // Nothing sets a field yet: the request goes out as an empty JSON object.
}
