// Stand-in for a physical Lingnan-type transit card (PBOC e-purse over ISO-DEP): answers each APDU from its own state.
package standin.card;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Files: SFI 15 issue file (56 bytes: card number BCD at 11-15, start date 23-26, expiry 27-30, area code 49),
 * SFI 11 status (byte 0), SFI 18 trades (10 cyclic records of 23 bytes, newest first: serial 2, overdraft 3,
 * amount 4, type 1 (02 load, 06 purchase, 09 metro), terminal 6, date 4, time 3), SFI 08 counts (bytes 5/6/7 bus,
 * metro, total). Load and purchase follow PBOC INITIALIZE/CREDIT FOR LOAD and INITIALIZE/DEBIT FOR PURCHASE; the
 * card and the TSM share one key rule: MAC1, MAC2 and TAC are the first 4 bytes of SHA-256 over '|'-joined fields.
 */
public class TransitCard {
    static final String APPY = "5041592E41505059", TICL = "5041592E5449434C";
    private final String cardNo, startDate, validDate, areaCode;
    private final byte[] uid = new byte[7];
    private int status = 1, balance, loadSeq, purchaseSeq, bus, metro;
    private final LinkedList<String> records = new LinkedList<>();
    private String selected = "", pending[];
    private final SecureRandom random = new SecureRandom();

    /** A card of this 10-digit number, area code (01 Guangzhou ...), balance in fen, valid for five years from start. */
    public TransitCard(String cardNo, String areaCode, int balance, String startDate) {
        this.cardNo = cardNo;
        this.areaCode = areaCode;
        this.balance = balance;
        this.startDate = startDate;
        this.validDate = (Integer.parseInt(startDate.substring(0, 4)) + 5) + startDate.substring(4);
        random.nextBytes(uid);
    }

    public String cardNo() {
        return cardNo;
    }

    public int balance() {
        return balance;
    }

    public byte[] uid() {
        return uid.clone();
    }

    /** Trade records as the card holds them, newest first (hex, 23 bytes each). */
    public LinkedList<String> records() {
        return new LinkedList<>(records);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** A ride paid at a bus or metro gate: the gate runs the same purchase commands as any terminal. */
    public boolean ride(int fen, boolean metroGate, String terminal) {
        transceive(bytes("00A40400085041592E5449434C00"));
        String init = hex(transceive(bytes("805001020B01" + hex8(fen) + terminal + "0F")));
        if (!init.endsWith("9000")) {
            return false;
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String mac1 = mac(cardNo, init.substring(8, 12), init.substring(22, 30), hex8(fen), terminal, time);
        pending[4] = metroGate ? "09" : "06";
        return hex(transceive(bytes("805400000F" + hex8(1) + time + mac1 + "08"))).endsWith("9000");
    }

    /** Answers one command APDU as the card's applet does; the answer ends with its status word. */
    public synchronized byte[] transceive(byte[] command) {
        return bytes(answer(hex(command)));
    }

    private String answer(String c) {
        if (c.length() < 8) {
            return "6700";
        }
        String cla = c.substring(0, 2), ins = c.substring(2, 4), p1 = c.substring(4, 6), p2 = c.substring(6, 8);
        String data = c.length() > 10 ? c.substring(10, Math.min(c.length(), 10 + 2 * Integer.parseInt(c.substring(8, 10), 16))) : "";
        if (!cla.equals("00") && !cla.equals("80")) {
            return "6E00";
        }
        switch (ins) {
            case "A4":
                if (p1.equals("04") && (data.equals(APPY) || data.equals(TICL))) {
                    selected = data;
                    return "6F" + String.format("%02X", data.length() / 2 + 2) + "84" + String.format("%02X", data.length() / 2) + data + "9000";
                }
                if (p1.equals("00") && data.matches("DDF1|ADF3")) {
                    selected = data;
                    return "9000";
                }
                return "6A82";
            case "B0": {
                int sfi = Integer.parseInt(p1, 16);
                String file = (sfi & 0x80) == 0 ? null : (sfi & 0x1F) == 0x15 ? issueFile() : (sfi & 0x1F) == 0x11 ? statusFile() : null;
                if (file == null) {
                    return "6A82";
                }
                int offset = 2 * Integer.parseInt(p2, 16), le = c.length() >= 10 ? 2 * Integer.parseInt(c.substring(8, 10), 16) : 0;
                if (offset + le > file.length()) {
                    return "6B00";
                }
                return file.substring(offset, le == 0 ? file.length() : offset + le) + "9000";
            }
            case "B2": {
                int n = Integer.parseInt(p1, 16), sfi = Integer.parseInt(p2, 16) >> 3;
                if (sfi == 0x18 && n >= 1 && n <= 10) {
                    return (n <= records.size() ? records.get(n - 1) : zeros(23)) + "9000";
                }
                if (sfi == 0x08 && n == 1) {
                    return zeros(5) + String.format("%02X%02X%02X", bus & 0xFF, metro & 0xFF, (bus + metro) & 0xFF) + zeros(8) + "9000";
                }
                return "6A83";
            }
            case "5C":
                return selected.isEmpty() ? "6985" : hex8(balance) + "9000";
            case "50":
                return initialize(p1.equals("00"), data);
            case "52":
            case "54":
                return complete(ins.equals("52"), data);
            default:
                return "6D00";
        }
    }

    /** INITIALIZE FOR LOAD (P1 00) or FOR PURCHASE (P1 01): key index 1, amount 4, terminal 6. */
    private String initialize(boolean load, String data) {
        if (data.length() != 22 || !selected.matches(APPY + "|" + TICL)) {
            return "6700";
        }
        if (status != 1) {
            return "6283";
        }
        int amount = Integer.parseInt(data.substring(2, 10), 16);
        String terminal = data.substring(10, 22), rnd = String.format("%08X", random.nextInt());
        String seq = String.format("%04X", load ? loadSeq : purchaseSeq);
        if (!load && amount > balance) {
            return "9401";
        }
        pending = new String[]{load ? "load" : "purchase", String.valueOf(amount), terminal, seq + "|" + rnd, "06"};
        if (load) {
            return hex8(balance) + seq + "0100" + rnd + mac(cardNo, hex8(balance), hex8(amount), terminal, seq, rnd) + "9000";
        }
        return hex8(balance) + seq + "000000" + "0100" + rnd + "9000";
    }

    /** CREDIT FOR LOAD (date 4, time 3, MAC2 4) or DEBIT FOR PURCHASE (terminal seq 4, date 4, time 3, MAC1 4). */
    private String complete(boolean load, String data) {
        String[] p = pending;
        pending = null;
        if (p == null || !p[0].equals(load ? "load" : "purchase")) {
            return "6901";
        }
        int amount = Integer.parseInt(p[1]);
        String seq = p[3].split("\\|")[0], rnd = p[3].split("\\|")[1];
        String time = load ? data.substring(0, 14) : data.substring(8, 22), mac = load ? data.substring(14, 22) : data.substring(22, 30);
        String expected = load ? mac(cardNo, seq, rnd, hex8(amount), time) : mac(cardNo, seq, rnd, hex8(amount), p[2], time);
        if (!mac.equals(expected)) {
            return "9302";
        }
        if (load) {
            balance += amount;
            loadSeq++;
        } else {
            balance -= amount;
            purchaseSeq++;
            if (p[4].equals("09")) {
                metro++;
            } else {
                bus++;
            }
        }
        records.addFirst(seq + "000000" + hex8(amount) + (load ? "02" : p[4]) + p[2] + time);
        while (records.size() > 10) {
            records.removeLast();
        }
        String tac = mac(cardNo, hex8(balance), seq, time);
        return load ? tac + "9000" : tac + mac(cardNo, tac, time) + "9000";
    }

    private String issueFile() {
        String file = "0000000000000000000000" + cardNo + zeros(7) + startDate + validDate + zeros(18) + areaCode + zeros(6);
        return file.substring(0, 112);
    }

    private String statusFile() {
        return String.format("%02X", status) + zeros(15);
    }

    static String zeros(int n) {
        return new String(new char[2 * n]).replace('\0', '0');
    }

    static String hex8(int value) {
        return String.format("%08X", value);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** First 4 bytes of SHA-256 over the '|'-joined fields, upper-case hex (the shared key rule). */
    static String mac(String... fields) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
            return String.format("%02X%02X%02X%02X", h[0], h[1], h[2], h[3]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
