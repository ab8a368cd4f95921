/*
 * Declares no fields or methods; only the implicit no-argument constructor exists.
 */
package com.obrinor.weconexrequestsdk.model.result;

public class ListResult {
}
