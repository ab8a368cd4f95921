/*
 * Shows the transaction records already read from a card in a ListView, without any server call;
 * the card is passed in the intent as a TsmCard. initData reads the extras and finds the views.
 * getContentLayoutId then sets up the card header and hands the card's records to showRecords.
 * showRecords either shows the empty layout or binds a fresh adapter. The header is shown only
 * when the records_show_top extra is true or absent.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 交易记录
 * 卡内交易记录
 */
public class RecordSearchActivity extends BaseNestedScrollActivity {
    private CommonCardView cardView;
    private ListView listView;
    private TsmCard tsmCard;
    private BusCardInfoResult cardInfo;
    private boolean issueStatus;
    private RelativeLayout emptyLayout;

    @Override
    public int getPresenter() {
        return R.layout.activity_record_search;
    }


    /**
     * Extras and views are read before getContentLayoutId, because that method needs both.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        issueStatus = getIntent().getBooleanExtra("issue_status", false);
        tsmCard = (TsmCard) getIntent().getSerializableExtra("tsm_card");
        cardInfo = (BusCardInfoResult) getIntent().getSerializableExtra("flag_nanjing_card_info");
        setTitle("交易记录");
        listView = (ListView) findViewById(R.id.listview_records);
        cardView = (CommonCardView) findViewById(R.id.cardView);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_search_empty);
        getContentLayoutId();
    }

    private void getContentLayoutId() {
        if (getIntent().getBooleanExtra("records_show_top", true)) {
            if (tsmCard != null) {
                cardView.setTsmCard(tsmCard);
                // The real-card style is applied only when the flag_nanjing_card_info extra was
                // supplied.
                if (cardInfo != null)
                    cardView.setNJRealCard(cardInfo.getCardCategory());
            }
        } else {
            cardView.setVisibility(View.GONE);
        }

        // When tsm_card is missing, nothing is bound: the list and the empty layout are left
        // untouched.
        if (tsmCard != null) {
            showRecords(tsmCard.getCardRecords());
        }
    }

    /**
     * A 10-character string is split into five pairs, so 'abcdefghij' becomes 'ab-cd ef:gh:ij'.
     * Any other length is parsed as yyyyMMddHHmmss and reprinted as yyyy-MM-dd HH:mm:ss. If
     * parsing throws, the input is returned unchanged.
     */
    private String formatDateTime(String dateTimeStr) {
        StringBuilder sb = new StringBuilder();
        if (dateTimeStr.length() == 10) {
            sb.append(dateTimeStr.substring(0, 2));
            sb.append("-");
            sb.append(dateTimeStr.substring(2, 4));
            sb.append(" ");
            sb.append(dateTimeStr.substring(4, 6));
            sb.append(":");
            sb.append(dateTimeStr.substring(6, 8));
            sb.append(":");
            sb.append(dateTimeStr.substring(8, 10));
        } else {
            try {
                SimpleDateFormat oldSdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = oldSdf.parse(dateTimeStr);

                SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = newSdf.format(date);

                sb.append(dateStr);

            } catch (Exception e) {
                sb.append(dateTimeStr);
            }
        }
        return sb.toString();
    }

    private void showRecords(List<CardRecord> list) {
        // A null or empty list shows the empty layout and also hides the card header, even when
        // records_show_top asked for it.
        if (list == null || list.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            return;
        }

        // A new adapter is built on each call and replaces whatever the list held.
        BaseListAdapter<CardRecord> bladapter = new BaseListAdapter<CardRecord>(this) {
            @Override
            protected int getLayoutId() {
                return R.layout.item_card_record;
            }

            @Override
            protected void bindView(CardRecord item, int position, View convertView, ViewGroup parent) {
                TextView tvType = (TextView) ViewFinder.findView(convertView, R.id.tv_type);
                TextView tvDate = (TextView) ViewFinder.findView(convertView, R.id.tv_date);
                TextView tvBalance = (TextView) ViewFinder.findView(convertView, R.id.tv_amount);
                // Types 02 and 10 count as 充值 with a '+' sign, and every other type is shown as 消费
                // with '-'. The amount string is shown as it comes, without reformatting.
                tvType.setText(item.getCardType().equals("02")
                        || item.getCardType().equals("10") ? "充值" : "消费");
                tvDate.setText(formatDateTime(item.getDateTime()));
                tvBalance.setText((item.getCardType().equals("02")
                        || item.getCardType().equals("10") ? "+" : "-") + item.getAmount());
            }
        };
        // Filled before it is set on the list, so the first layout already holds every record.
        bladapter.addAll(list);
        listView.setAdapter(bladapter);
    }
}
