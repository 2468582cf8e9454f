/*
 * Popup for choosing one year among the last five and one month span: a single month, a quarter, a
 * half or the whole year. initView builds both rows, tagging each year row with its Integer year
 * and each month row with its MonthItem; taps and the setSelectedTime methods find rows through
 * these tags and toggle the select_flag image. Submit refuses until a year and a span are set,
 * then passes the year, the union of the chosen months and the last chosen label to the listener.
 * initView runs from the PopupLayout constructor, before this class's constructor body.
 */
package com.elvalio.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvalio.common.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MonthSelectPopLayout extends PopupLayout {
    private OnMonthDataSelectListener onMonthDataSelectListener;
    private LinearLayout yearLayout;
    private LinearLayout monthLayout;
    /**
     * Zero during initView and -1 afterwards; any value at or below zero counts as no year chosen.
     */
    private int selectedYear;
    /**
     * Holds MonthItem objects; MonthItem does not override equals, so lookups match only the exact
     * instances stored in the row tags.
     */
    private List<MonthItem> selectedMonths;

    private String firstQuarter;
    private String secondQuarter;
    private String thirdQuarter;
    private String fourthQuarter;

    /**
     * Number of year rows, counting back from the current year.
     */
    private final int YEAR_NUM=5;


    public MonthSelectPopLayout(Context context) {
        super(context, R.layout.popup_month_select);
        // Runs after initView has already built the rows while selectedYear was 0, so no year flag
        // starts visible.
        selectedYear=-1;
        getContentView().setBackgroundColor(Color.WHITE);
    }

    public void setOnMonthDataSelectListener(OnMonthDataSelectListener onMonthDataSelectListener) {
        this.onMonthDataSelectListener = onMonthDataSelectListener;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        yearLayout=contentView.findViewById(R.id.year_layout);
        monthLayout=contentView.findViewById(R.id.month_layout);
        selectedMonths=new ArrayList<>();
        firstQuarter=context.getResources().getString(R.string.first_quarter);
        secondQuarter=context.getResources().getString(R.string.second_quarter);
        thirdQuarter=context.getResources().getString(R.string.third_quarter);
        fourthQuarter=context.getResources().getString(R.string.fourth_quarter);
        // Month numbers here run from 1 to 12.
        List<Integer> firstQuarterMonths = new ArrayList<Integer>(){{
            add(1);
            add(2);
            add(3);
        }};
        List<Integer> secondQuarterMonths = new ArrayList<Integer>(){{
            add(4);
            add(5);
            add(6);
        }};
        List<Integer> thirdQuarterMonths = new ArrayList<Integer>(){{
            add(7);
            add(8);
            add(9);
        }};
        List<Integer> fourthQuarterMonths = new ArrayList<Integer>(){{
            add(10);
            add(11);
            add(12);
        }};
        List<Integer> firstHalfYearMonths= new ArrayList<Integer>(){{
            addAll(firstQuarterMonths);
            addAll(secondQuarterMonths);
        }};
        List<Integer> secondHalfYearMonths=new ArrayList<Integer>() {{
            addAll(thirdQuarterMonths);
            addAll(fourthQuarterMonths);
        }};
        List<Integer> allYearMonths=new ArrayList<Integer>(){{
            addAll(firstHalfYearMonths);
            addAll(secondHalfYearMonths);
        }};
        // Display order: each quarter follows its three months, each half follows its second
        // quarter, and the whole year comes last, making 19 rows in all.
        List<MonthItem> monthDatas=new ArrayList<MonthItem>(){{
            add(new MonthItem(1,context.getResources().getString(R.string.month_index,1)));
            add(new MonthItem(2,context.getResources().getString(R.string.month_index,2)));
            add(new MonthItem(3,context.getResources().getString(R.string.month_index,3)));
            add(new MonthItem(firstQuarterMonths,firstQuarter));
            add(new MonthItem(4,context.getResources().getString(R.string.month_index,4)));
            add(new MonthItem(5,context.getResources().getString(R.string.month_index,5)));
            add(new MonthItem(6,context.getResources().getString(R.string.month_index,6)));
            add(new MonthItem(secondQuarterMonths,secondQuarter));
            add(new MonthItem(firstHalfYearMonths,context.getResources().getString(R.string.first_half_year)));
            add(new MonthItem(7,context.getResources().getString(R.string.month_index,7)));
            add(new MonthItem(8,context.getResources().getString(R.string.month_index,8)));
            add(new MonthItem(9,context.getResources().getString(R.string.month_index,9)));
            add(new MonthItem(thirdQuarterMonths,thirdQuarter));
            add(new MonthItem(10,context.getResources().getString(R.string.month_index,10)));
            add(new MonthItem(11,context.getResources().getString(R.string.month_index,11)));
            add(new MonthItem(12,context.getResources().getString(R.string.month_index,12)));
            add(new MonthItem(fourthQuarterMonths,fourthQuarter));
            add(new MonthItem(secondHalfYearMonths,context.getResources().getString(R.string.second_half_year)));
            add(new MonthItem(allYearMonths,context.getResources().getString(R.string.all_year)));
        }};


        contentView.findViewById(R.id.submit_btn).setOnClickListener(v -> {
            // An empty span or a year of 0 or -1 shows a toast and keeps the popup open.
            if(selectedMonths.isEmpty()||selectedYear<=0){
                Toast.makeText(context,context.getResources().getString(R.string.invalidate_time),Toast.LENGTH_LONG).show();
                return;
            }
            if(onMonthDataSelectListener!=null){
                Set<Integer> months=new HashSet<>();
                String name="";
                // Months merge into a set, so overlapping items add each month once, and the name
                // kept is that of the last item. After a tap there is one item, e.g. the first
                // half gives months 1 to 6 with its own label.
                for(MonthItem monthItem:selectedMonths){
                    months.addAll(monthItem.months);
                    name=monthItem.name;
                }
                onMonthDataSelectListener.onMonthSelected(selectedYear,months,name);
            }
            dismiss();
        });
        //init year
        Calendar calendar=Calendar.getInstance();
        // Counts back from the current year: with current year Y the rows read Y, Y-1, Y-2, Y-3,
        // Y-4.
        for(int i=0;i<YEAR_NUM;i++){
            View item=LayoutInflater.from(context).inflate(R.layout.item_year_popup,yearLayout,false);
            // Read before the decrement below, so the first row is the current year.
            int year=calendar.get(Calendar.YEAR);
            TextView tv=item.findViewById(R.id.text);
            tv.setText(context.getResources().getString(R.string.year_index,year));
            calendar.add(Calendar.YEAR,-1);
            yearLayout.addView(item);
            if(selectedYear==year){
                item.findViewById(R.id.select_flag).setVisibility(View.VISIBLE);
            }else{
                item.findViewById(R.id.select_flag).setVisibility(View.INVISIBLE);
            }
            item.setTag(year);
            // Each listener captures its own year, then moves the flag to the tapped row and hides
            // it on every other row.
            item.setOnClickListener(v -> {
                selectedYear=year;
                for(int a=0;a<yearLayout.getChildCount();a++){
                    View view=yearLayout.getChildAt(a);
                    ImageView imageView=view.findViewById(R.id.select_flag);
                    if(v==view){
                        imageView.setVisibility(View.VISIBLE);
                    }else{
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        //init month
        for(int i=0;i<monthDatas.size();i++){
            View item=LayoutInflater.from(context).inflate(R.layout.item_month_popup,monthLayout,false);
            MonthItem monthData=monthDatas.get(i);
            TextView tv=item.findViewById(R.id.text);
            tv.setText(monthData.name);
            monthLayout.addView(item);
            if(selectedMonths.contains(monthData)){
                item.findViewById(R.id.select_flag).setVisibility(View.VISIBLE);
            }else{
                item.findViewById(R.id.select_flag).setVisibility(View.INVISIBLE);
            }
            // The tag is the identity key used by the click refresh below and by setSelectedTime.
            item.setTag(monthData);
            item.setOnClickListener(v -> {
                // Clearing first keeps a single span selected; the loop then refreshes every flag
                // from the row tags.
                selectedMonths.clear();
                selectedMonths.add(monthData);
                for(int a=0;a<monthLayout.getChildCount();a++){
                    View view=monthLayout.getChildAt(a);
                    ImageView imageView=view.findViewById(R.id.select_flag);
                    Object tag=view.getTag();
                    if(selectedMonths.contains(tag)){
                        imageView.setVisibility(View.VISIBLE);
                    }else{
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Relies on the rows that initView built. Only the row whose MonthItem holds exactly that one
     * month gets flagged and added; selectedMonths is not cleared first, so earlier entries stay.
     */
    public void setSelectedTime(int year,int month){
        selectedYear=year;
        for(int i=0;i<yearLayout.getChildCount();i++){
            View view=yearLayout.getChildAt(i);
            Object tag=view.getTag();
            if(tag instanceof Integer&&(Integer)tag==year){
                view.findViewById(R.id.select_flag).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.select_flag).setVisibility(View.INVISIBLE);
            }
        }
        for(int i=0;i<monthLayout.getChildCount();i++){
            View view=monthLayout.getChildAt(i);
            Object tag=view.getTag();
            if(tag instanceof MonthItem){
                MonthItem monthItem=(MonthItem)tag;
                List<Integer> months=monthItem.months;
                // E.g. month 5 matches only the single-month row for 5, not the second quarter or
                // the first half, which also contain 5.
                if(months.size()==1&&months.contains(month)){
                    selectedMonths.add(monthItem);
                    view.findViewById(R.id.select_flag).setVisibility(View.VISIBLE);
                }
            }else{
                view.findViewById(R.id.select_flag).setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Flags the row whose list has the same length and contains each given month: e.g. [4,5,6] in
     * any order picks the second quarter row, and 1 through 12 picks the whole-year row. Like the
     * single-month form, it adds to selectedMonths without clearing.
     */
    public void setSelectedTime(int year,List<Integer> selectMonths){
        selectedYear=year;
        for(int i=0;i<yearLayout.getChildCount();i++){
            View view=yearLayout.getChildAt(i);
            Object tag=view.getTag();
            if(tag instanceof Integer&&(Integer)tag==year){
                view.findViewById(R.id.select_flag).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.select_flag).setVisibility(View.INVISIBLE);
            }
        }
        for(int i=0;i<monthLayout.getChildCount();i++){
            View view=monthLayout.getChildAt(i);
            Object tag=view.getTag();
            if(tag instanceof MonthItem){
                MonthItem monthItem=(MonthItem)tag;
                List<Integer> months=monthItem.months;
                if(months.size()==selectMonths.size()&&months.containsAll(selectMonths)){
                    selectedMonths.add(monthItem);
                    view.findViewById(R.id.select_flag).setVisibility(View.VISIBLE);
                }
            }else{
                view.findViewById(R.id.select_flag).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One selectable span: a list of month numbers plus its label. Both constructors copy the
     * months into the item's own list, so later changes to the source list do not reach it.
     */
    private static class MonthItem {
        private List<Integer> months=new ArrayList<>();
        private String name;

        public MonthItem(Integer month,String name){
            this.months.add(month);
            this.name=name;
        }
        public MonthItem(List<Integer> months,String name){
            this.months.addAll(months);
            this.name=name;
        }

        public List<Integer> getMonths() {
            return months;
        }

        public void setMonths(List<Integer> months) {
            this.months = months;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
