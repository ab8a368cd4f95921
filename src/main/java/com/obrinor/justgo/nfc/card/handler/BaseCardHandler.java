/*
 * Abstract common supertype for card handlers; it adds nothing to BaseCardService.
 */
package com.obrinor.justgo.nfc.card.handler;

import com.obrinor.justgo.nfc.card.service.BaseCardService;

public abstract class BaseCardHandler extends BaseCardService {
}
