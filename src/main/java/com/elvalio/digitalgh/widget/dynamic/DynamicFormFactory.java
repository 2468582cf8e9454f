/*
 * Static helpers that build and configure each kind of dynamic form item view. The creation
 * dialogs call them on submit and hand the result to their callback. Select items take their
 * options as one comma-separated string, which is split into a list here, so option text cannot
 * itself carry a comma.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

/**
 * 动态表单项目工厂类.
 * <p>
 * 　创建一个动态表单 View 只需要调用此工厂类的方法即可.
 */
public class DynamicFormFactory {

    /**
     * 　创建问题项目.
     *
     * @param title    　　　　问题题目.
     * @param tip      　　　　问题提示.
     * @param isRequired　　　是否是必须的,必须的为true,否则为假.
     * @return 　　　　　　返回问题项.
     */
    public static QuestionView createQuestionView(Context context, String title, String tip, boolean isRequired, String example) {
        // The example may be null, as it is when called from AddQuestionDialog.
        QuestionView questionView = new QuestionView(context);
        questionView.setRequired(isRequired);
        questionView.setTipMessage(tip);
        questionView.setTitle(title);
        questionView.setExample(example);
        return questionView;
    }

    /**
     * 创建单选框项目.
     *
     * @param options 以逗号分隔的选项.
     */
    public static SingleSelectView createSingleSelectView(Context context, String title, String options, boolean isRequired) {
        SingleSelectView view = new SingleSelectView(context);
        view.setRequired(isRequired);
        view.setTitle(title);
        // String.split drops trailing empty pieces, so Red,Blue,, gives the two options Red and
        // Blue. Arrays.asList wraps the split array in a fixed-size list.
        view.setOptions(Arrays.asList(options.split(",")));
        return view;
    }

    /**
     * 创建多选框项目.
     *
     * @param options 以逗号分隔的选项.
     */
    public static MultiSelectView createMultiSelectView(Context context, String title, String options, boolean isRequired) {
        MultiSelectView view = new MultiSelectView(context);
        view.setRequired(isRequired);
        view.setTitle(title);
        // Uses the same comma split as the single-select case, with the same handling of trailing
        // empty pieces.
        view.setOptions(Arrays.asList(options.split(",")));
        return view;
    }

    /**
     * 创建图片选择项目.
     */
    public static PictureSelectView createPictureSelectView(Context context, String title, boolean isRequired) {
        // Only a title and a required flag are configurable for this item.
        PictureSelectView view = new PictureSelectView(context);
        view.setTitle(title);
        view.setRequired(isRequired);
        return view;
    }

    /**
     * 创建经纬度项目.
     */
    public static LocationView createLocationView(Context context, String title, boolean isRequired) {
        LocationView locationView = new LocationView(context);
        locationView.setTitle(title);
        locationView.setRequired(isRequired);
        return locationView;
    }

    public static View createDynamicItem() {
        return null;
    }
}
