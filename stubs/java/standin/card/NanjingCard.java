// Stand-in for a physical Nanjing citizen card (MIFARE DESFire over ISO-DEP): answers native and ISO-wrapped DESFire commands from its own state.
package standin.card;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Application 010000 with: file 15 issue info (34 bytes: internal number 4, card number 8 (16 digits), issuer 2,
 * city 2, version 1, issuing device 4, operator 4, issue date 4, auth code 4, check 1), file 01 loading info
 * (42 bytes, valid date yyyyMMdd first), value file 00 (balance in fen, least significant byte first), cyclic record
 * file 04 (12-byte records, newest first: type 1 (02 load, 06 purchase), amount 4 LSB first, time 7 yyyyMMddHHmmss).
 * Credit, Debit and WriteRecord wait for CommitTransaction (AbortTransaction drops them).
 * Native frames are INS + data, answered status byte (00 ok) + data; ISO-wrapped frames 90 INS 00 00 Lc data 00
 * are answered data + 91 status. Handed to the phone like any card by AppHost.tapCard.
 */
public class NanjingCard extends TransitCard {
    static final int LIMIT = 100000;
    private final String cardNo, issueDate;
    private final LinkedList<String> records = new LinkedList<>();
    private int balance, credit, debit;
    private String pendingRecord;
    private boolean selected;

    /** A card of this 16-digit number, balance in fen, issued on this date (yyyyMMdd) and valid ten years. */
    public NanjingCard(String cardNo, int balance, String issueDate) {
        super(cardNo.substring(cardNo.length() - 10), "00", 0, issueDate);
        this.cardNo = cardNo;
        this.balance = balance;
        this.issueDate = issueDate;
    }

    @Override
    public String cardNo() {
        return cardNo;
    }

    @Override
    public int balance() {
        return balance;
    }

    @Override
    public LinkedList<String> records() {
        return new LinkedList<>(records);
    }

    /** A ride paid at a gate: Debit, WriteRecord and Commit as the gate sends them. */
    public boolean ride(int fen) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String value = lsb(fen);
        return ok("905A00000301000000") && ok("90DC00000500" + value + "00")
                && ok("903B00001304000000" + "0C0000" + "06" + value + time + "00") && ok("90C7000000");
    }

    private boolean ok(String iso) {
        return hex(transceive(bytes(iso))).endsWith("9100");
    }

    @Override
    public synchronized byte[] transceive(byte[] command) {
        String c = hex(command);
        if (c.startsWith("90") && c.length() >= 10) {
            int lc = Integer.parseInt(c.substring(8, 10), 16);
            String[] r = c.length() >= 10 + 2 * lc ? run(c.substring(2, 4), c.substring(10, 10 + 2 * lc)) : new String[]{"7E", ""};
            return bytes(r[1] + "91" + r[0]);
        }
        String[] r = c.length() >= 2 ? run(c.substring(0, 2), c.substring(2)) : new String[]{"7E", ""};
        return bytes(r[0] + r[1]);
    }

    /** Runs one command: {status, data}. */
    private String[] run(String ins, String data) {
        if (ins.equals("5A")) {
            selected = data.equals("010000");
            return selected ? answer("") : new String[]{"A0", ""};
        }
        if (!selected) {
            return new String[]{"9D", ""};
        }
        String file = data.length() >= 2 ? data.substring(0, 2) : "";
        switch (ins) {
            case "BD": {
                String content = file.equals("15") ? issueFile() : file.equals("01") ? loadingFile() : null;
                if (content == null || data.length() != 14) {
                    return new String[]{content == null ? "F0" : "7E", ""};
                }
                int offset = 2 * lsbInt(data.substring(2, 8)), length = 2 * lsbInt(data.substring(8, 14));
                if (offset + length > content.length()) {
                    return new String[]{"BE", ""};
                }
                return answer(content.substring(offset, length == 0 ? content.length() : offset + length));
            }
            case "6C":
                return file.equals("00") ? answer(lsb(balance)) : new String[]{"F0", ""};
            case "BB":
                return file.equals("04") ? answer(String.join("", records)) : new String[]{"F0", ""};
            case "0C":
            case "DC": {
                if (!file.equals("00") || data.length() != 10) {
                    return new String[]{"7E", ""};
                }
                int amount = lsbInt(data.substring(2, 10));
                int after = balance + credit - debit + (ins.equals("0C") ? amount : -amount);
                if (after < 0 || after > LIMIT) {
                    return new String[]{"BE", ""};
                }
                if (ins.equals("0C")) {
                    credit += amount;
                } else {
                    debit += amount;
                }
                return answer("");
            }
            case "3B":
                if (!file.equals("04") || data.length() != 14 + 24) {
                    return new String[]{"7E", ""};
                }
                pendingRecord = data.substring(14);
                return answer("");
            case "C7":
                balance += credit - debit;
                if (pendingRecord != null) {
                    records.addFirst(pendingRecord);
                    while (records.size() > 10) {
                        records.removeLast();
                    }
                }
                credit = debit = 0;
                pendingRecord = null;
                return answer("");
            case "A7":
                credit = debit = 0;
                pendingRecord = null;
                return answer("");
            default:
                return new String[]{"1C", ""};
        }
    }

    private static String[] answer(String data) {
        return new String[]{"00", data};
    }

    private String issueFile() {
        return "00000001" + cardNo + "0001" + "3201" + "01" + "00000001" + "00000001" + issueDate + "00000000" + "00";
    }

    private String loadingFile() {
        String valid = (Integer.parseInt(issueDate.substring(0, 4)) + 10) + issueDate.substring(4);
        return valid + zeros(38);
    }

    static String lsb(int value) {
        return String.format("%08X", Integer.reverseBytes(value));
    }

    static int lsbInt(String hex) {
        int value = 0;
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            value = (value << 8) | Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return value;
    }
}
