/*
 * Shows a swipe-to-refresh, paged list of dynamic forms and sends a tapped form to its setting,
 * fill or statistics screen according to optType. initView sets up the optional swipe menu and the
 * adapter, then starts the first load. onRefresh and onLoadMore both go through getForms, which
 * asks the presenter for the latest or the next forms, filtered by queryType. onDynamicFormsLoaded
 * takes a loaded page and its page number. requiredOpt, optType and queryType are read in
 * initView, so callers set them before the fragment's view is created.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.DynamicForm;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DynamicFormSwipeRefreshFragment extends SwipeRecyclerFragment<DynamicFormSwipePresenter> {

    /**
     * Read only in initView: when true, rows get a right-hand swipe menu, and setting it
     * afterwards has no effect.
     */
    public boolean requiredOpt = false;
    private DynamicFormAdapter dynamicFormAdapter;
    private DynamicForm.OptType optType = DynamicForm.OptType.FILL;
    private QueryType queryType = QueryType.ALL;
    /**
     * Sent as the deleteFlag parameter for HISTORY queries; nothing here changes it from -1.
     */
    private int deleteFlag = -1;
    /**
     * Read once, when the fragment object is constructed, so a user must already be logged in at
     * that moment; it is the userId filter for My queries.
     */
    private int userId = App.getAppContext().getLoginedUser().getUserId();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (requiredOpt) {
            // Adds two items in a fixed order, settings first and statistics second; the click
            // listener below tells them apart by that index.
            setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
                SwipeMenuItem settingsItem = new SwipeMenuItem(context)
                        .setBackground(R.color.colorPrimary)
                        .setWidth((int) context.getResources().getDimension(R.dimen.single_swipe_menu_item))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setImage(R.drawable.ic_setting)
                        .setText("设置")
                        .setTextSize(12)
                        .setTextColor(Color.WHITE);
                rightMenu.addMenuItem(settingsItem);
                SwipeMenuItem statisticsItem = new SwipeMenuItem(context)
                        .setBackground(R.color.linght_blue)
                        .setWidth((int) context.getResources().getDimension(R.dimen.single_swipe_menu_item))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setImage(R.drawable.ic_statistics_fill)
                        .setText("统计")
                        .setTextSize(12)
                        .setTextColor(Color.WHITE);
                rightMenu.addMenuItem(statisticsItem);
            });

            // pos is the row's adapter position, while menuBridge.getPosition() is the index of
            // the tapped menu item, 0 being the settings item.
            setOnItemMenuClickListener((menuBridge, pos) -> {
                menuBridge.closeMenu();
                if (dynamicFormAdapter != null) {
                    if (menuBridge.getPosition() == 0) {
                        DynamicFormSettingActivity.startActivity(context, dynamicFormAdapter.getItem(pos));
                    } else {
                        DynamicFormStatisticsActivity.startActivity(context, dynamicFormAdapter.getItem(pos));
                    }
                }
            });
        }

        dynamicFormAdapter = new DynamicFormAdapter(context);
        setAdaper(dynamicFormAdapter);
        // The branch follows optType at tap time, so calling setOptType after initView changes
        // what later taps do.
        dynamicFormAdapter.setOnItemClickListener((data, position) -> {
            if (optType == DynamicForm.OptType.SETTING) {
                DynamicFormSettingActivity.startActivity(context, data);
            } else if (optType == DynamicForm.OptType.FILL) {
                // When the form limits fill time, start and end are parsed, moved onto today's
                // date and compared with now. For example, with start 08:00:00, end 18:00:00 and a
                // tap at 19:30, now.after(end) is true, so the window is shown in a toast and the
                // form does not open.
                if (data.isFillTimeEnable()) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                    Calendar now = Calendar.getInstance();
                    try {
                        Calendar start = Calendar.getInstance();
                        start.setTime(dateFormat.parse(data.getStartTime()));
                        // Parsing a time-only pattern gives a date in 1970, so the year, month and
                        // day are copied from now before the comparison.
                        start.set(Calendar.YEAR, now.get(Calendar.YEAR));
                        start.set(Calendar.MONTH, now.get(Calendar.MONTH));
                        start.set(Calendar.DATE, now.get(Calendar.DATE));
                        Calendar end = Calendar.getInstance();
                        end.setTime(dateFormat.parse(data.getEndTime()));
                        end.set(Calendar.YEAR, now.get(Calendar.YEAR));
                        end.set(Calendar.MONTH, now.get(Calendar.MONTH));
                        end.set(Calendar.DATE, now.get(Calendar.DATE));
                        // Both bounds are inclusive: a tap exactly at start or at end passes.
                        if (now.before(start) || now.after(end)) {
                            showToast(String.format("可填报时间：%s-%s", data.getStartTime(), data.getEndTime()));
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                DynamicFormInfoActivity.startActivity(context, data, false, App.getAppContext().getLoginedUser().getUserId());
            } else if (optType == DynamicForm.OptType.STATISTICS) {
                DynamicFormStatisticsActivity.startActivity(context, data);
            }
        });

        getForms(true);
    }

    /**
     * Page 1 replaces the adapter's list and any other page appends to it; either way the refresh
     * indicator is turned off.
     */
    public void onDynamicFormsLoaded(List<DynamicForm> forms, int page) {
        if (page == 1) {
            dynamicFormAdapter.setDatas(forms);
        } else {
            dynamicFormAdapter.appendData(forms);
        }
        setRefresing(false);
    }

    public void setOptType(DynamicForm.OptType optType) {
        this.optType = optType;
    }

    @Override
    protected void onLoadMore() {
        getForms(false);
    }

    @Override
    public void onRefresh() {
        setRefresing(true);
        getForms(true);
    }

    public void setQueryType(QueryType type) {
        this.queryType = type;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores optType under the key "OPT" before the base class saves its own state.
        outState.putSerializable("OPT", this.optType);
        super.onSaveInstanceState(outState);
    }

    /**
     * refresh=true calls getLatestForms and false calls getForms, each with optType. The parameter
     * map depends on queryType: empty for ALL, userId for My, and deleteFlag for HISTORY.
     */
    public void getForms(boolean refresh) {
        if (refresh) {
            if (queryType == QueryType.ALL) {
                presenter.getLatestForms(optType, new HashMap<>());
            } else if (queryType == QueryType.My) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                presenter.getLatestForms(optType, params);
            } else if (queryType == QueryType.HISTORY) {
                HashMap<String, String> params = new HashMap<>();
                params.put("deleteFlag", String.valueOf(deleteFlag));
                presenter.getLatestForms(optType, params);
            }
        } else {
            if (queryType == QueryType.ALL) {
                presenter.getForms(optType, new HashMap<>());
            } else if (queryType == QueryType.My) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                presenter.getForms(optType, params);
            } else if (queryType == QueryType.HISTORY) {
                HashMap<String, String> params = new HashMap<>();
                params.put("deleteFlag", String.valueOf(deleteFlag));
                presenter.getForms(optType, params);
            }
        }
    }

    enum QueryType {
        ALL, My, HISTORY
    }
}
