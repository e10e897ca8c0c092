package me.zhouzhuo.zzletterssidebar;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
		public static final int layoutManager=0x7f04013b;
		public static final int reverseLayout=0x7f0401ba;
		public static final int spanCount=0x7f0401d1;
		public static final int stackFromEnd=0x7f040218;
	}
	public static final class color {
		public static final int colorDialogBg=0x7f060042;
		public static final int colorMsgText=0x7f060043;
		public static final int colorSideBarBg=0x7f060046;
	}
	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f07009d;
		public static final int item_touch_helper_swipe_escape_max_velocity=0x7f07009e;
		public static final int item_touch_helper_swipe_escape_velocity=0x7f07009f;
	}
	public static final class drawable {
		public static final int side_bar_bg=0x7f0802d0;
		public static final int tv_dialog_bg=0x7f0802d7;
	}
	public static final class id {
		public static final int item_touch_helper_previous_elevation=0x7f09015c;
		public static final int tv_letter=0x7f0904af;
	}
	public static final class string {
		public static final int app_name=0x7f0f0036;
	}
	public static final class styleable {
		/** Attributes that can be used with a RecyclerView.
          @see #RecyclerView_android_descendantFocusability
          @see #RecyclerView_android_orientation
          @see #RecyclerView_fastScrollEnabled
          @see #RecyclerView_fastScrollHorizontalThumbDrawable
          @see #RecyclerView_fastScrollHorizontalTrackDrawable
          @see #RecyclerView_fastScrollVerticalThumbDrawable
          @see #RecyclerView_fastScrollVerticalTrackDrawable
          @see #RecyclerView_layoutManager
          @see #RecyclerView_reverseLayout
          @see #RecyclerView_spanCount
          @see #RecyclerView_stackFromEnd
         */
		public static final int[] RecyclerView={
			0x010100c4, 0x010100f1, 0x7f0400e7, 0x7f0400e8,
			0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f04013b,
			0x7f0401ba, 0x7f0401d1, 0x7f040218
		};
		/** <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name android:descendantFocusability
        */
		public static final int RecyclerView_android_descendantFocusability=1;
		/** <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name android:orientation
        */
		public static final int RecyclerView_android_orientation=0;
		/** <p>This symbol is the offset where the fastScrollEnabled
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:fastScrollEnabled
        */
		public static final int RecyclerView_fastScrollEnabled=2;
		/** <p>This symbol is the offset where the fastScrollHorizontalThumbDrawable
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:fastScrollHorizontalThumbDrawable
        */
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable=3;
		/** <p>This symbol is the offset where the fastScrollHorizontalTrackDrawable
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:fastScrollHorizontalTrackDrawable
        */
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable=4;
		/** <p>This symbol is the offset where the fastScrollVerticalThumbDrawable
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:fastScrollVerticalThumbDrawable
        */
		public static final int RecyclerView_fastScrollVerticalThumbDrawable=5;
		/** <p>This symbol is the offset where the fastScrollVerticalTrackDrawable
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:fastScrollVerticalTrackDrawable
        */
		public static final int RecyclerView_fastScrollVerticalTrackDrawable=6;
		/** <p>This symbol is the offset where the {@link me.zhouzhuo.zzletterssidebar.R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:layoutManager
        */
		public static final int RecyclerView_layoutManager=7;
		/** <p>This symbol is the offset where the {@link me.zhouzhuo.zzletterssidebar.R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:reverseLayout
        */
		public static final int RecyclerView_reverseLayout=8;
		/** <p>This symbol is the offset where the {@link me.zhouzhuo.zzletterssidebar.R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:spanCount
        */
		public static final int RecyclerView_spanCount=9;
		/** <p>This symbol is the offset where the {@link me.zhouzhuo.zzletterssidebar.R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name me:zhouzhuo:zzletterssidebar:stackFromEnd
        */
		public static final int RecyclerView_stackFromEnd=10;
	}
}
