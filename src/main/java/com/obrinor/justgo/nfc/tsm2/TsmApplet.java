/*
 * Pairs each applet with a select command string and the NfcService that handles its cards. The
 * services are created once, when the enum loads, so every caller of getTsmOperateService shares
 * one instance per applet.
 */
package com.obrinor.justgo.nfc.tsm2;

import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.card.city.TsmCardReader;
import com.obrinor.justgo.nfc.card.nanjing.NanJingApduRelay;
import com.obrinor.justgo.nfc.card.service.UnionCardService;

public enum TsmApplet {
	JSYKT_NJ("905a00000301000000", new NanJingApduRelay()),

	LNT("00A40400085041592E4150505900", new TsmCardReader()),

	UNION("00A4040008A000000632010105", new UnionCardService());

	private String aid;
	private NfcService tsmService;

	private TsmApplet(String aid, NfcService tsmService) {
		this.aid = aid;
		this.tsmService = tsmService;
	}

	public String getAid() {
		return aid;
	}

	public NfcService getTsmOperateService() {
		return tsmService;
	}
}
