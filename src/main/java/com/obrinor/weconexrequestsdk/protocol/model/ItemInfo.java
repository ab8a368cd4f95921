/*
 * Declares no fields or methods; only the implicit no-argument constructor exists.
 */
package com.obrinor.weconexrequestsdk.protocol.model;

public class ItemInfo {
}
