/*
 * Fetches one batch of results for the selected type and shows them as a trend grid in a
 * SmartTable. onViewCreated reads type from the arguments. It then calls onLazyLoad to bind the
 * views and install the cell painter, and only after that calls onRefresh to send the request, so
 * the table exists before any response arrives. The response handler counts how often each sum
 * from 0 to 27 and each of six categories occurs. It then builds a count row, a label row and one
 * row per result, and passes the whole list to table.q.
 */
package com.belnelin.huluz.activity.g28;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.entity.g28.G28TrandRow;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.g28.RGetG28TrandRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28TrandResult;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * rootView, swipeRefreshLayout, activity, pendingRequests, loadingCount, pageSize, requesting and
 * finishRefresh are not declared here; they come from BaseFragment.
 */
public class G28AnalysisTrandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SmartTable table;
    /**
     * Read from the fragment arguments in onViewCreated and sent with every request; Bundle.getInt
     * gives 0 when the key is absent.
     */
    private int type;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so in this class data loads only through the direct
        // onRefresh call in onViewCreated, even though the listener stays registered.
        swipeRefreshLayout.setEnabled(false);

        table = rootView.findViewById(R.id.tableView);
        table.setZoom(true, 2f, 0.05f);
        TableConfig config = table.getConfig();
        config.Q(false);
        config.R(false);
        config.S(false);
        config.T(false);

        // Row 0 holds the counts, row 1 the headers; below that, columns are coloured by group
        config.O(new ICellBackgroundFormat<CellInfo>() {
            @Override
            public void drawBackground(Canvas c, Rect rect, CellInfo cellInfo, Paint paint) {
                // The branches are tried in order and their tests overlap, so the later d.r() == 1
                // branch is reached only when b is above 1 or below 0.
                if (cellInfo.b == 0) {
                    paint.setColor(Color.parseColor("#f0fff3"));
                } else if (cellInfo.b == 1) {
                    paint.setColor(Color.parseColor("#ffcd5a"));
                } else if (cellInfo.b > 1 && cellInfo.d.r() > 1) {
                    if (cellInfo.d.r() <= 11) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#fefcc3"));
                        } else {
                            paint.setColor(Color.parseColor("#342feb"));
                        }
                    } else if (cellInfo.d.r() <= 19) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#c41a1b"));
                        }
                    } else if (cellInfo.d.r() <= 29) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#fefcc3"));
                        } else {
                            paint.setColor(Color.parseColor("#342feb"));
                        }
                    } else if (cellInfo.d.r() == 30) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#c41a1b"));
                        }
                    } else if (cellInfo.d.r() == 31) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#342feb"));
                        }
                    } else if (cellInfo.d.r() == 32) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#c41a1b"));
                        }
                    } else if (cellInfo.d.r() == 33) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#342feb"));
                        }
                    } else if (cellInfo.d.r() == 34) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#c41a1b"));
                        }
                    } else if (cellInfo.d.r() == 35) {
                        if (TextUtils.isEmpty(cellInfo.e)) {
                            paint.setColor(Color.parseColor("#ffffff"));
                        } else {
                            paint.setColor(Color.parseColor("#342feb"));
                        }
                    }
                } else if (cellInfo.d.r() == 1) {
                    paint.setColor(Color.parseColor("#fcde95"));
                }
                c.drawRect(rect, paint);
            }

            @Override
            public int getTextColor(CellInfo cellInfo) {
                // Uses the same b > 1 and d.r() > 1 test as the grouped branch of drawBackground:
                // those cells get katong_common_line, and every other cell gets bk.
                if (cellInfo.b > 1 && cellInfo.d.r() > 1) {
                    return getResources().getColor(R.color.katong_common_line);
                }
                return getResources().getColor(R.color.bk);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is assigned here so that onLazyLoad can look up its views later.
        return rootView = inflater.inflate(R.layout.fragment_g28_trand, container, false);
    }


    @Override
    public void onRefresh() {
        // pendingRequests is sent as the first argument of RGetG28TrandRequest and pageSize as the
        // second, so every refresh sends the same values 1 and 100.
        pendingRequests = 1;
        loadingCount = 1;
        pageSize = 100;
        loadTrandData();
    }

    private void loadTrandData() {
        requesting = true;
        HttpHelper.sendRequest(new RGetG28TrandRequest(pendingRequests, pageSize, type), new JsonResponseHandler(activity, G28TrandResult.class) {

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.nonet));
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }


            @Override
            public void onResultReceived(BaseResult result) {
                G28TrandResult clearResult = (G28TrandResult) result;
                // Anything short of a successful, non-empty list shows the no-data toast and
                // leaves the table as it was.
                if (clearResult != null && clearResult.isSuccess() && clearResult.data != null && clearResult.data.size() > 0) {
                    List<G28TrandRow> lst = new ArrayList<>();
                    // Slots 0–27 count sums, and slots 28–33 count isSingle true/false, isBig
                    // true/false and isCenter true/false. Each result adds one to exactly one slot
                    // of each pair. Example: sums 5, 13, 5 give count[5] = 2 and count[13] = 1,
                    // and each pair totals 3. sumn is used directly as the index, so it must be
                    // 0–27 to count in its own column.
                    int[] count = new int[34];
                    for (int i = 0; i < clearResult.data.size(); ++i) {
                        G28ResultEntity entity = clearResult.data.get(i);
                        count[entity.sumn]++;
                        count[28] += entity.isSingle() ? 1 : 0;
                        count[29] += entity.isSingle() ? 0 : 1;
                        count[30] += entity.isBig() ? 1 : 0;
                        count[31] += entity.isBig() ? 0 : 1;
                        count[32] += entity.isCenter() ? 1 : 0;
                        count[33] += entity.isCenter() ? 0 : 1;
                    }


                    G28TrandRow trandRow = new G28TrandRow();
                    trandRow.qiStr = "出现次数";
                    for (int j = 0; j < 28; ++j) {
                        try {
                            // getField finds only public fields, here n0 to n27. Any reflection
                            // failure is swallowed, which leaves that cell unset while the rest of
                            // the row still fills.
                            trandRow.getClass().getField("n" + j).set(trandRow, "" + count[j]);
                        } catch (Exception e) {
                        }
                    }
                    trandRow.nsingle = count[28] + "";
                    trandRow.ndouble = count[29] + "";
                    trandRow.nbig = count[30] + "";
                    trandRow.nsmall = count[31] + "";
                    trandRow.ncenter = count[32] + "";
                    trandRow.nside = count[33] + "";
                    lst.add(trandRow);

                    trandRow = new G28TrandRow();
                    trandRow.qiStr = "期号";
                    for (int j = 0; j < 28; ++j) {
                        try {
                            trandRow.getClass().getField("n" + j).set(trandRow, "" + j);
                        } catch (Exception e) {
                        }
                    }
                    trandRow.nsingle = "单";
                    trandRow.ndouble = "双";
                    trandRow.nbig = "大";
                    trandRow.nsmall = "小";
                    trandRow.ncenter = "中";
                    trandRow.nside = "边";
                    lst.add(trandRow);
                    // One row per result, in response order. Only the field for the result's own
                    // sum is filled: sumn 13 sets n13 to "13", and the other 27 sum cells stay
                    // unset. Each category pair holds one character and one empty string.
                    for (int i = 0; i < clearResult.data.size(); ++i) {
                        G28ResultEntity entity = clearResult.data.get(i);
                        trandRow = new G28TrandRow();
                        {
                            trandRow.qiStr = "" + entity.qi;

                            try {
                                trandRow.getClass().getField("n" + entity.sumn).set(trandRow, "" + entity.sumn);
                            } catch (Exception e) {
                            }

                            trandRow.nsingle = entity.isSingle() ? "单" : "";
                            trandRow.ndouble = entity.isSingle() ? "" : "双";
                            trandRow.nbig = entity.isBig() ? "大" : "";
                            trandRow.nsmall = entity.isBig() ? "" : "小";
                            trandRow.ncenter = entity.isCenter() ? "中" : "";
                            trandRow.nside = entity.isCenter() ? "" : "边";
                        }
                        lst.add(trandRow);
                    }
                    table.q(lst);
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.nodata));
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("com.belnelin.huluz.key_type");
        // onLazyLoad must run before onRefresh, because the response handler writes to table, and
        // onLazyLoad is what binds it.
        onLazyLoad();
        onRefresh();
    }
}
