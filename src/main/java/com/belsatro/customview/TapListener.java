/*
 * Public interface that declares no methods, so implementing it adds no behaviour.
 */
package com.belsatro.customview;

public interface TapListener {
}
