/*
 * Carries APDUs to a secure element through the Open Mobile API. openChannel opens a session on
 * the first matching reader that has an SE present. transmit intercepts commands that
 * isManageChannelCommand recognises and opens a logical channel on the AID they carry, sending
 * every other command over that logical channel. isConnected follows the session, closeChannel
 * drops only the logical channel, and release also closes the session and shuts down the
 * SEService.
 */
package com.obrinor.justgo.nfc.channel;

import android.text.TextUtils;

import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.justgo.nfc.util.text.HexUtils2;

import java.io.IOException;
import java.util.Arrays;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class SeChannel implements ApduChannel {
	static final byte[] DEFAULT_AID = new byte[] {
			};

	static final byte[] ATR_COMMAND = new byte[] {
	};

	private SEService seService;
	private Session session;
	private Channel channel;

	/**
	 * Cached after the first successful getAtr call; transient keeps it out of serialized state.
	 */
	private transient String atr;
		
	public SeChannel(SEService seService) {
		super();
		this.seService = seService;
	}


	@Override
	public String getAtr() throws Exception {
		if (!TextUtils.isEmpty(atr)) {
			return atr;
		}
		// A temporary basic channel is opened just for the ATR query and closed in finally even if
		// transmit throws.
		Channel c = session.openBasicChannel(DEFAULT_AID);
		try {
			byte[] atrBytes = c.transmit(ATR_COMMAND);
			// Drops the first 3 bytes and the last 2, keeping length minus 5 bytes; e.g. a 20-byte
			// reply yields bytes 3-17 as 30 hex digits.
			atr = HexUtils2.bytesToHex(atrBytes, 3, atrBytes.length - 5);
			return atr;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
	
	@Override
	public void release() {
		closeChannel();
		if (session != null) {
			session.close();
		}
		session = null;
		seService.shutdown();
	}

	@Override
	public boolean isConnected() {
		return session != null && !session.isClosed();
	}

	@Override
	public void closeChannel() {
		if (channel != null) {
			channel.close();
		}
		channel = null;
	}

	@Override
	public void openChannel() throws Exception {
		Logger.debug("serviceConnected");
		Reader[] readers = seService.getReaders();
		Logger.info("readers size = " + readers.length);
		if (readers.length < 1) {
			return;
		} 
		// Only readers whose name matches are considered; the first with an SE present gets the
		// session, and an IOException from openSession ends the search with no session.
		for (int i = 0; i < readers.length; i++) {
			Reader r = readers[i];
			if ("".equals(r.getName())) {
				if (r.isSecureElementPresent()) {
					Logger.debug("Create Session from reader" + i + "...");
					try {
						session = r.openSession();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						Logger.error("error happen while reader.openSession:" + e.getMessage());
						return;
					} 
				} else {
					Logger.info("SE is not present @ Reader " + i);
				}
			}
		}
	}

	private boolean isManageChannelCommand(byte[] command) {
		// More than four bytes are required so the four-byte header can be compared and the length
		// byte at index 4 exists.
		if (command.length > 4) {
			return Arrays.equals(Arrays.copyOfRange(command, 0, 4), new byte[] {});
		}
		return false;
	}

	@Override
	public byte[] transmit(byte[] command) throws Exception {
		byte[] rsp;
		Logger.info("capdu:", ApduHexUtils.HexCodec.toHexString(command));
		if (isManageChannelCommand(command)) {
			if (channel != null) {
				channel.close();
			}
			// Byte 4 gives the AID length and the AID starts at byte 5; e.g. a length byte of 8
			// copies bytes 5-12.
			byte[] aid = Arrays.copyOfRange(command, 5, 5 + command[4]);
			Logger.info("",ApduHexUtils.HexCodec.bytesToHex(aid));
			channel = session.openLogicalChannel(aid);
			// The command itself is not sent to the SE; a locally built reply is returned instead.
			rsp = ApduHexUtils.HexCodec.hexToBytes("");
		} else {
			// Other commands need a logical channel opened earlier by an intercepted command;
			// channel is null before that and after closeChannel.
			rsp = channel.transmit(command);
		}
		Logger.info("response:", ApduHexUtils.HexCodec.toHexString(rsp));
		return rsp;
	}

	@Override
	public int getType() {
		return 1;
	}

	
}
