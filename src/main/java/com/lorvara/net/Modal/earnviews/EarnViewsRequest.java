/*
 * A request body type that declares no fields or methods at all.
 */
package com.lorvara.net.Modal.earnviews;

public class EarnViewsRequest {
    // Nothing sets a field yet: the request goes out as an empty JSON object.
}
