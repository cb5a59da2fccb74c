/*
 * Dialog that shows five fixed rule lines from its layout, each with one keyword highlighted, and
 * closes when the close view is tapped.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratanor.app.R;

/**
 * 评价规则对话框
 */
public class ReviewRulesDialog extends Dialog {

    public ReviewRulesDialog(@NonNull Context context) {
        // The dialog takes its look from Loading_Dialog_Style and its views from the
        // dialog_review_rules layout.
        super(context, R.style.Loading_Dialog_Style);
        setContentView(R.layout.dialog_review_rules);

        // findViewById finds these views only because setContentView has already run. Each line's
        // text goes through Html.fromHtml, which turns the font tag into a colored span, so one
        // keyword shows in red and the rest keeps the TextView's color.
        TextView rule1 = findViewById(R.id.rule1);
        TextView rule2 = findViewById(R.id.rule2);
        TextView rule3 = findViewById(R.id.rule3);
        TextView rule4 = findViewById(R.id.rule4);
        TextView rule5 = findViewById(R.id.rule5);

        // 使用HTML格式设置文字，确保红色标注生效
        rule1.setText(Html.fromHtml("1.坚决不允许给<font color='#F72034'>差评</font>"));
        rule2.setText(Html.fromHtml("2.给差评一律<font color='#F72034'>拉黑</font>"));
        rule3.setText(Html.fromHtml("3.购买后收货给<font color='#F72034'>好评</font>"));
        rule4.setText(Html.fromHtml("4.首单抢<font color='#F72034'>高佣</font>"));
        rule5.setText(Html.fromHtml("5.每天抢每天<font color='#F72034'>返</font>"));

        TextView close_info = findViewById(R.id.close_info);
        close_info.setOnClickListener(v -> dismiss());
    }
}
