/*
 * Connects the view fields of PublishMatchActivity to views found under a root view, and routes
 * clicks on fourteen of them to the activity's single onViewClicked handler. The constructor fills
 * all 29 fields in one pass and keeps each clickable view in its own view field. unbind undoes
 * this once: it clears the activity's fields, then removes every click listener. A second unbind
 * call throws, so the owner must call it only once, after the views are no longer used.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

/**
 * Holds the link between one activity instance and its views from construction until unbind.
 */
public class PublishMatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private PublishMatchActivity target;

  /**
   * Each view field keeps a clicked view only so unbind can remove its listener; views with no
   * listener get no field.
   */
  private View view2131296327;

  private View view2131296746;

  private View view2131297374;

  private View view2131296729;

  private View view2131296481;

  private View view2131296731;

  private View view2131297372;

  private View view2131296730;

  private View view2131296478;

  private View view2131296310;

  private View view2131296432;

  private View view2131296303;

  private View view2131296839;

  private View view2131296314;

  /**
   * Searches the whole window through its decor view, so the activity's content must already be
   * set, or every required lookup fails.
   */
  @UiThread
  public PublishMatchActivity_ViewBinding(PublishMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not found under source or the view has another type,
   * and the quoted description names the field in the error. Removing or retyping a view in the
   * layout therefore fails here, at bind time.
   */
  @UiThread
  public PublishMatchActivity_ViewBinding(final PublishMatchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the same raw View can be both assigned to the
    // field and stored for the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the re-enable posted
    // after the previous click has run, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with the clicked view, so the handler must
        // tell sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one call and are not kept in a view field.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.inputMatchTitle = Utils.findRequiredViewAsType(source, R.id.input_match_title, "field 'inputMatchTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.match_start_time, "field 'matchStartTime' and method 'onViewClicked'");
    target.matchStartTime = Utils.castView(view, R.id.match_start_time, "field 'matchStartTime'", TextView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon beside each time text gets the same handler as the text, so either one can be
    // tapped.
    view = Utils.findRequiredView(source, R.id.start_time_icon, "field 'startTimeIcon' and method 'onViewClicked'");
    target.startTimeIcon = Utils.castView(view, R.id.start_time_icon, "field 'startTimeIcon'", ImageView.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_end_time, "field 'matchEndTime' and method 'onViewClicked'");
    target.matchEndTime = Utils.castView(view, R.id.match_end_time, "field 'matchEndTime'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_icon, "field 'endTimeIcon' and method 'onViewClicked'");
    target.endTimeIcon = Utils.castView(view, R.id.end_time_icon, "field 'endTimeIcon'", ImageView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_entry_start_time, "field 'matchEntryStartTime' and method 'onViewClicked'");
    target.matchEntryStartTime = Utils.castView(view, R.id.match_entry_start_time, "field 'matchEntryStartTime'", TextView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_entry_time_icon, "field 'startEntryTimeIcon' and method 'onViewClicked'");
    target.startEntryTimeIcon = Utils.castView(view, R.id.start_entry_time_icon, "field 'startEntryTimeIcon'", ImageView.class);
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_entry_end_time, "field 'matchEntryEndTime' and method 'onViewClicked'");
    target.matchEntryEndTime = Utils.castView(view, R.id.match_entry_end_time, "field 'matchEntryEndTime'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_entry_time_icon, "field 'endEntryTimeIcon' and method 'onViewClicked'");
    target.endEntryTimeIcon = Utils.castView(view, R.id.end_entry_time_icon, "field 'endEntryTimeIcon'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These input fields and lists are only bound; no listener is attached here.
    target.entryPrice = Utils.findRequiredViewAsType(source, R.id.entry_price, "field 'entryPrice'", EditText.class);
    target.totalPersonNumber = Utils.findRequiredViewAsType(source, R.id.total_person_number, "field 'totalPersonNumber'", EditText.class);
    target.manNumber = Utils.findRequiredViewAsType(source, R.id.man_number, "field 'manNumber'", EditText.class);
    target.womanNumber = Utils.findRequiredViewAsType(source, R.id.woman_number, "field 'womanNumber'", EditText.class);
    target.matchAddress = Utils.findRequiredViewAsType(source, R.id.match_address, "field 'matchAddress'", EditText.class);
    target.prizeList = Utils.findRequiredViewAsType(source, R.id.prize_list, "field 'prizeList'", RecyclerView.class);
    target.introductionToTheCompetition = Utils.findRequiredViewAsType(source, R.id.introduction_to_the_competition, "field 'introductionToTheCompetition'", EditText.class);
    // A CheckBox toggles its checked state before it calls its click listener, so the handler sees
    // the new state.
    view = Utils.findRequiredView(source, R.id.agree_agreement, "field 'agreeAgreement' and method 'onViewClicked'");
    target.agreeAgreement = Utils.castView(view, R.id.agree_agreement, "field 'agreeAgreement'", CheckBox.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares the common handler; any debouncing applies to it as well.
    view = Utils.findRequiredView(source, R.id.create_match_btn, "field 'createMatchBtn' and method 'onViewClicked'");
    target.createMatchBtn = Utils.castView(view, R.id.create_match_btn, "field 'createMatchBtn'", Button.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.matchPictures = Utils.findRequiredViewAsType(source, R.id.match_pictures, "field 'matchPictures'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_match_prize, "field 'addMatchPrize' and method 'onViewClicked'");
    target.addMatchPrize = Utils.castView(view, R.id.add_match_prize, "field 'addMatchPrize'", LinearLayout.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.matchIntroduction = Utils.findRequiredViewAsType(source, R.id.match_introduction, "field 'matchIntroduction'", TextView.class);
    target.matchLabels = Utils.findRequiredViewAsType(source, R.id.match_labels, "field 'matchLabels'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.place, "field 'place' and method 'onViewClicked'");
    target.place = Utils.castView(view, R.id.place, "field 'place'", TextView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rejectReason = Utils.findRequiredViewAsType(source, R.id.reject_reason, "field 'rejectReason'", TextView.class);
    target.rejectTitleArea = Utils.findRequiredViewAsType(source, R.id.reject_title_area, "field 'rejectTitleArea'", LinearLayout.class);
    target.agreeArea = Utils.findRequiredViewAsType(source, R.id.agree_area, "field 'agreeArea'", LinearLayout.class);
    // Last binding; it completes the set of fourteen listeners that unbind removes.
    view = Utils.findRequiredView(source, R.id.agreement_text, "field 'agreementText' and method 'onViewClicked'");
    target.agreementText = Utils.castView(view, R.id.agreement_text, "field 'agreementText'", TextView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears and checks target first, so a repeated call fails before anything is touched. Then it
   * nulls the activity's fields, so the activity keeps no views, and removes the listeners,
   * because each anonymous listener captures the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishMatchActivity target = this.target;
    // Reached when unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 29 fields that the constructor set; a field added to the constructor must
    // also be added here.
    target.backBtn = null;
    target.middleTitle = null;
    target.inputMatchTitle = null;
    target.matchStartTime = null;
    target.startTimeIcon = null;
    target.matchEndTime = null;
    target.endTimeIcon = null;
    target.matchEntryStartTime = null;
    target.startEntryTimeIcon = null;
    target.matchEntryEndTime = null;
    target.endEntryTimeIcon = null;
    target.entryPrice = null;
    target.totalPersonNumber = null;
    target.manNumber = null;
    target.womanNumber = null;
    target.matchAddress = null;
    target.prizeList = null;
    target.introductionToTheCompetition = null;
    target.agreeAgreement = null;
    target.createMatchBtn = null;
    target.matchPictures = null;
    target.addMatchPrize = null;
    target.matchIntroduction = null;
    target.matchLabels = null;
    target.place = null;
    target.rejectReason = null;
    target.rejectTitleArea = null;
    target.agreeArea = null;
    target.agreementText = null;

    // Each view field was set in the constructor, so none is null here on the first call; removing
    // the listener lets the activity be freed even if a view outlives it.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
