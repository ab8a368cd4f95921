// Stand-in backend: invoices (heads, orders to invoice, issued invoices), system notices, feedback and file uploads.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Per-member records live on the member object: "invoiceHeads", "invoices", "noticeStatus",
 * "feedbacks", "uploads". Orders to invoice are the paid and written orders of State.orders for the
 * card (and the member, when the order records its mobile).
 */
class InvoiceEndpoints implements StandinServer.Endpoints {

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        final List<JsonObject> notices = state.notices;
        notices.add(notice("1", "欢迎使用", "欢迎使用本应用，绑定交通卡即可在线充值、开票。"));
        final int[] seq = {1000};

        server.on("/invoice/invoiceRises", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                return array(member, "invoiceHeads").deepCopy();
            }
        });
        server.on("/invoice/addInvoiceRise", call -> {
            JsonObject member = call.member();
            JsonObject head = head(call, member);
            synchronized (state) {
                head.addProperty("id", String.valueOf(++seq[0]));
                array(member, "invoiceHeads").add(head);
            }
            return null;
        });
        server.on("/invoice/updateInvoiceRise", call -> {
            JsonObject member = call.member();
            JsonObject head = head(call, member);
            synchronized (state) {
                JsonArray heads = array(member, "invoiceHeads");
                int index = indexOf(heads, "id", call.str("id"));
                if (index < 0) {
                    throw new StandinServer.ApiError("2001", "发票抬头不存在");
                }
                head.addProperty("id", call.str("id"));
                heads.set(index, head);
            }
            return null;
        });
        server.on("/invoice/deleteInvoiceRise", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                JsonArray heads = array(member, "invoiceHeads");
                int index = indexOf(heads, "id", call.str("id"));
                if (index < 0) {
                    throw new StandinServer.ApiError("2001", "发票抬头不存在");
                }
                heads.remove(index);
            }
            return null;
        });
        server.on("/invoice/invoiceOrders", call -> {
            JsonObject member = call.member();
            String cardNo = call.str("cardNo");
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonObject order : state.orders.values()) {
                    if (invoiceable(order, cardNo, member) && !invoiced(member, text(order, "mainOrderId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("mainOrderId", text(order, "mainOrderId"));
                        row.addProperty("amount", amount(order));
                        row.addProperty("cardNo", cardNo);
                        row.addProperty("listNo", text(order, "mainOrderId"));
                        row.addProperty("orderTime", text(order, "orderTime").isEmpty() ? text(order, "createTime") : text(order, "orderTime"));
                        row.addProperty("memberCode", text(member, "memberCode"));
                        rows.add(row);
                    }
                }
            }
            return page(rows, call.num("pageNumber", 1), call.num("pageSize", 10));
        });
        server.on("/invoice/applicationInvoice", call -> {
            JsonObject member = call.member();
            String cardNo = call.str("cardNo");
            if (call.str("name").trim().isEmpty()) {
                throw new StandinServer.ApiError("2002", "发票抬头不能为空");
            }
            JsonArray ids;
            try {
                ids = new JsonParser().parse(call.str("mainOrderIdsListJson")).getAsJsonArray();
            } catch (Exception e) {
                throw new StandinServer.ApiError("2003", "订单参数错误");
            }
            if (ids.size() == 0) {
                throw new StandinServer.ApiError("2003", "请选择开票订单");
            }
            JsonObject invoice = new JsonObject();
            synchronized (state) {
                long amount = 0;
                for (JsonElement id : ids) {
                    JsonObject order = state.orders.get(id.getAsString());
                    if (order == null || !invoiceable(order, cardNo, member)) {
                        throw new StandinServer.ApiError("2004", "订单" + id.getAsString() + "不可开票");
                    }
                    if (invoiced(member, id.getAsString())) {
                        throw new StandinServer.ApiError("2005", "订单" + id.getAsString() + "已开票");
                    }
                    amount += Long.parseLong(amount(order));
                }
                String no = String.valueOf(++seq[0]);
                String base = call.server.imageUrl(call, "invoice/" + no);
                invoice.addProperty("invoiceNo", no);
                invoice.addProperty("imgUrl", base);
                invoice.addProperty("pdfUrl", base.replace(".png", ".pdf"));
                invoice.addProperty("name", call.str("name"));
                invoice.addProperty("dutyParagraph", call.str("dutyParagraph"));
                invoice.addProperty("cardNo", cardNo);
                invoice.addProperty("amount", String.valueOf(amount));
                invoice.add("orderIds", ids);
                invoice.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                array(member, "invoices").add(invoice);
            }
            JsonObject data = new JsonObject();
            data.addProperty("imgUrl", text(invoice, "imgUrl"));
            data.addProperty("pdfUrl", text(invoice, "pdfUrl"));
            return data;
        });
        server.on("/invoice/myInvoices", call -> {
            JsonObject member = call.member();
            String month = call.str("queryTime").replace("-", "");
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : array(member, "invoices")) {
                    String created = text(e.getAsJsonObject(), "createTime").replace("-", "");
                    if (month.isEmpty() || created.startsWith(month)) {
                        rows.add(0, e);
                    }
                }
            }
            return page(rows, call.num("pageNumber", 1), call.num("pageSize", 10));
        });

        server.on("/systemNotice/list", call -> {
            JsonObject member = call.member();
            int page = call.num("pageNum", 1);
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                JsonObject status = object(member, "noticeStatus");
                for (int i = notices.size() - 1; i >= 0; i--) {
                    JsonObject notice = notices.get(i).deepCopy();
                    String id = text(notice, "id");
                    notice.addProperty("noticeStatus", status.has(id) ? status.get(id).getAsString() : "1");
                    rows.add(notice);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i >= 0 && i < rows.size() && i < page * 10; i++) {
                list.add(rows.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("systemNoticeList", list);
            return data;
        });
        server.on("/systemNotice/updateNoticeStatus", call -> {
            JsonObject member = call.member();
            String id = call.str("id");
            synchronized (state) {
                boolean known = false;
                for (JsonObject notice : notices) {
                    known |= text(notice, "id").equals(id);
                }
                if (!known) {
                    throw new StandinServer.ApiError("3001", "消息不存在");
                }
                object(member, "noticeStatus").addProperty(id, call.str("status").isEmpty() ? "2" : call.str("status"));
            }
            return null;
        });

        server.on("/file/uploadPic", call -> {
            JsonObject member = call.member();
            String name = call.str("filePic");
            if (name.isEmpty()) {
                throw new StandinServer.ApiError("4001", "请选择图片");
            }
            JsonObject data = new JsonObject();
            synchronized (state) {
                String url = call.server.getUrl() + "/file/pic/" + (++seq[0]) + "_" + name;
                JsonObject upload = new JsonObject();
                upload.addProperty("kind", "pic");
                upload.addProperty("fileType", call.str("fileType"));
                upload.addProperty("url", url);
                array(member, "uploads").add(upload);
                data.addProperty("picUrl", url);
            }
            return data;
        });
        server.on("/customerFeedback/save", call -> {
            JsonObject member = call.member();
            if (call.str("problemType").isEmpty() || call.str("faultDescription").trim().isEmpty()) {
                throw new StandinServer.ApiError("4002", "请选择问题类型并填写问题描述");
            }
            synchronized (state) {
                JsonObject feedback = call.body.deepCopy();
                feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                array(member, "feedbacks").add(feedback);
                notices.add(notice(String.valueOf(++seq[0]), "意见反馈已收到", "您提交的问题反馈已收到，我们会尽快处理。"));
            }
            return null;
        });
        server.on("/file/uploadMobileLog", call -> {
            String file = call.str("fileLog");
            if (file.isEmpty()) {
                throw new StandinServer.ApiError("4001", "日志文件为空");
            }
            JsonObject member = state.memberByToken(call.header("token"));
            synchronized (state) {
                JsonObject upload = new JsonObject();
                upload.addProperty("kind", "1".equals(call.str("type")) ? "log" : "crash");
                upload.addProperty("file", file);
                if (member != null) {
                    array(member, "uploads").add(upload);
                }
                System.out.println("[standin] mobile log received: " + upload);
            }
            return null;
        });
    }

    private static JsonObject head(StandinServer.Call call, JsonObject member) throws StandinServer.ApiError {
        String type = call.str("typeValue");
        if (call.str("name").trim().isEmpty() || !("0".equals(type) || "1".equals(type))) {
            throw new StandinServer.ApiError("2002", "发票抬头信息不完整");
        }
        if ("1".equals(type) && call.str("dutyParagraph").trim().isEmpty()) {
            throw new StandinServer.ApiError("2002", "请填写纳税人识别号");
        }
        JsonObject head = new JsonObject();
        for (String key : new String[]{"name", "typeValue", "dutyParagraph", "email", "phone", "unitAddress", "openingBank", "bankAccount"}) {
            head.addProperty(key, call.str(key));
        }
        head.addProperty("memberCode", text(member, "memberCode"));
        return head;
    }

    private static boolean invoiceable(JsonObject order, String cardNo, JsonObject member) {
        return text(order, "cardNumber").equals(cardNo) && "1".equals(text(order, "payStatus")) && "1".equals(text(order, "tsmStatus"))
                && (text(order, "mobile").isEmpty() || text(order, "mobile").equals(text(member, "mobile")));
    }

    /** Amount paid in fen. */
    static String amount(JsonObject order) {
        String amount = text(order, "totalAmount").isEmpty() ? text(order, "writeAmount") : text(order, "totalAmount");
        return amount.matches("\\d+") ? amount : "0";
    }

    private static boolean invoiced(JsonObject member, String orderId) {
        for (JsonElement e : array(member, "invoices")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("orderIds")) {
                if (id.getAsString().equals(orderId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject notice(String id, String title, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", id);
        notice.addProperty("noticeTitle", title);
        notice.addProperty("noticeTemplateComment", content);
        notice.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return notice;
    }

    /** {pageNumber, pageSize, total, totalPages, rows} of one page, totalPages at least 1. */
    static JsonObject page(List<JsonElement> all, int pageNumber, int pageSize) {
        pageSize = Math.max(1, pageSize);
        JsonArray rows = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i >= 0 && i < all.size() && i < pageNumber * pageSize; i++) {
            rows.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNumber", String.valueOf(pageNumber));
        data.addProperty("pageSize", String.valueOf(pageSize));
        data.addProperty("total", String.valueOf(all.size()));
        data.addProperty("totalPages", String.valueOf(Math.max(1, (all.size() + pageSize - 1) / pageSize)));
        data.add("rows", rows);
        return data;
    }

    static JsonArray array(JsonObject record, String key) {
        if (!record.has(key) || !record.get(key).isJsonArray()) {
            record.add(key, new JsonArray());
        }
        return record.getAsJsonArray(key);
    }

    static JsonObject object(JsonObject record, String key) {
        if (!record.has(key) || !record.get(key).isJsonObject()) {
            record.add(key, new JsonObject());
        }
        return record.getAsJsonObject(key);
    }

    static int indexOf(JsonArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (text(list.get(i).getAsJsonObject(), key).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        int index = indexOf(list, key, value);
        return index < 0 ? null : list.get(index).getAsJsonObject();
    }

    static String text(JsonObject record, String key) {
        return MemberEndpoints.text(record, key);
    }
}
