/*
 * A request body type with no fields, getters or setters.
 */
package com.lorvara.net.Modal;

public class AddViewRequest {
    // Nothing sets a field yet: the request goes out as an empty JSON object.
}
