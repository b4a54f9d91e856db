/*
 * Fills a list with three kinds of rows built from the shared ContactSyatem lists: ranked friend
 * rows from list_ZJD first, then advert rows from listAdvert, then contact rows from list_TXL with
 * two contacts per row. getCount and getItemViewType work out row counts and types from the
 * current list sizes on each call, so the lists must keep their sizes between those calls and
 * getView. getView inflates a layout and view holder for each type the first time, then binds data
 * on every call. Binding a friend row sorts list_ZJD in place, and a contact's add button starts
 * SendFriendsMessageAsyncTask with that contact's telephone.
 */
package com.zalrifen.firend_circle;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.SendFriendsMessageAsyncTask;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.res.ResViewMgr;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListAdapter extends BaseAdapter {

	/**
	 * View type codes; they must stay within 0 to 2 because getViewTypeCount returns 3.
	 */
	final int TYPE_ZJDFRIEND = 0;
	final int TYPE_TXLFRIEND = 1;
	final int TYPE_ADVERT = 2;

	private LayoutInflater mInflater;
	Context context;
	/**
	 * Only its size is used here, to place advert rows between the friend rows and the contact
	 * rows.
	 */
	private List<Object> listAdvert;

	public ListAdapter(Context context, List<Object> listAdvert) {
		this.listAdvert = listAdvert;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Example: 3 friends and 2 adverts make positions 0-2 friend rows, 3-4 advert rows and 5
	 * onward contact rows.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position < ContactSyatem.getInstatnce().list_ZJD.size()) {
			return TYPE_ZJDFRIEND;
		} else if (position >= ContactSyatem.getInstatnce().list_ZJD.size()
				&& position < ContactSyatem.getInstatnce().list_ZJD.size()
						+ listAdvert.size()) {
			return TYPE_ADVERT;
		} else {
			return TYPE_TXLFRIEND;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must match the three TYPE_ constants so the list recycles each row only into a view of
		// its own type.
		return 3;
	}

	@Override
	public int getCount() {
		int friendRows = ContactSyatem.getInstatnce().list_ZJD.size();
		int contactCount = ContactSyatem.getInstatnce().list_TXL.size();
		int contactRows = 0;
		// Contacts are rounded up to whole rows of two: 5 contacts give 2 + 1 = 3 rows, and 4
		// contacts give 2.
		if (contactCount % 2 == 0) {
			contactRows = contactCount / 2;
		} else {
			contactRows = contactCount / 2 + 1;
		}
		return friendRows + contactRows + (listAdvert == null ? 0 : listAdvert.size());

	}

	@Override
	public Object getItem(int position) {
		// Rows are bound straight from the ContactSyatem lists, so no item object is handed out.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		ZJDViewHolder zjdViewHolder;
		TXLViewHolder txlViewHolder;
		int type = getItemViewType(position);

		// Only a fresh view is inflated and given a holder; a recycled view already carries the
		// holder for its type in its tag.
		if (rowView == null) {
			switch (type) {
			case TYPE_ZJDFRIEND:
				rowView = mInflater.inflate(
						R.layout.friend_circle_list_item_friend, null);
				zjdViewHolder = new ZJDViewHolder();
				ViewGroup hall_headinfo = (ViewGroup) rowView
						.findViewById(R.id.friend_circle_headinfo);
				zjdViewHolder.friend_circle_pk = (ImageView) rowView
						.findViewById(R.id.friend_circle_pk);
				zjdViewHolder.img_crown = (ImageView) rowView
						.findViewById(R.id.focus_detail_list_item_crown);
				zjdViewHolder.cbMember = (TextView) hall_headinfo
						.findViewById(R.id.cbMember);
				zjdViewHolder.uAccount = (TextView) hall_headinfo
						.findViewById(R.id.uAccount);
				zjdViewHolder.lScore = (TextView) hall_headinfo
						.findViewById(R.id.lScore);
				zjdViewHolder.lGoldEggs = (TextView) hall_headinfo
						.findViewById(R.id.lGoldEggs);

				// Two digit slots for the rank number, both hidden until setCount shows the ones
				// it needs.
				zjdViewHolder.friend_circle_contact_count = new ImageView[2];
				zjdViewHolder.friend_circle_contact_count[0] = (ImageView) rowView
						.findViewById(R.id.friend_circle_contact_count0);
				zjdViewHolder.friend_circle_contact_count[0]
						.setVisibility(View.INVISIBLE);
				zjdViewHolder.friend_circle_contact_count[1] = (ImageView) rowView
						.findViewById(R.id.friend_circle_contact_count1);
				zjdViewHolder.friend_circle_contact_count[1]
						.setVisibility(View.INVISIBLE);
				zjdViewHolder.friend_circle_contact_name = (TextView) rowView
						.findViewById(R.id.friend_circle_contact_name);
				zjdViewHolder.hall_head_icon = (ImageView) hall_headinfo
						.findViewById(R.id.hall_head_icon);
				zjdViewHolder.headinfo_zjdlevel = (ImageView) hall_headinfo
						.findViewById(R.id.headinfo_zjdlevel);
				rowView.setTag(zjdViewHolder);
				break;
			case TYPE_TXLFRIEND:
				// Row index within the contact section, used at inflate time to hide the empty half
				// of the last row; the bind below sets that half again for a recycled view.
				final int contactRow = position
						- ContactSyatem.getInstatnce().list_ZJD.size()
						- listAdvert.size();
				rowView = mInflater.inflate(
						R.layout.friend_circle_list_item_nofriend, null);
				// odd number of contacts: hide the unused second half of the last row
				if (ContactSyatem.getInstatnce().list_TXL.size() % 2 != 0
						&& contactRow == ContactSyatem.getInstatnce().list_TXL.size() / 2) {
					rowView.findViewById(R.id.friend_circle_not_use)
							.setVisibility(View.INVISIBLE);
				}

				txlViewHolder = new TXLViewHolder();
				txlViewHolder.name0 = (TextView) rowView
						.findViewById(R.id.focus_detail_list_item_name0);
				txlViewHolder.name1 = (TextView) rowView
						.findViewById(R.id.focus_detail_list_item_name1);
				txlViewHolder.icon0 = (ImageView) rowView
						.findViewById(R.id.friend_circle_icon0);
				txlViewHolder.icon1 = (ImageView) rowView
						.findViewById(R.id.friend_circle_icon1);
				txlViewHolder.add0 = (ImageView) rowView
						.findViewById(R.id.friend_circle_add0);
				txlViewHolder.add1 = (ImageView) rowView
						.findViewById(R.id.friend_circle_add1);

				rowView.setTag(txlViewHolder);
				break;
			case TYPE_ADVERT:
				rowView = mInflater.inflate(
						R.layout.friend_circle_list_item_advert, null);
				rowView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
				break;
			}
			// Runs once for each newly inflated view; recycled views do not pass through it again.
			ResViewMgr.viewScaleOprea(rowView, false);
		}

		switch (type) {
		case TYPE_ZJDFRIEND:

			// Orders friends by gold, highest first, so position 0 is the top friend and gets
			// crown0.
			Comparator<ZJDFriend> comparator = new Comparator<ZJDFriend>() {
				@Override
				public int compare(ZJDFriend lhs, ZJDFriend rhs) {
					return Integer.valueOf(rhs.getZjd_gold()).compareTo(
							Integer.valueOf(lhs.getZjd_gold()));
				}
			};
			// The list is sorted in place before each read, so position always indexes the ranked
			// order.
			if (ContactSyatem.getInstatnce().list_ZJD.size() > 0) {
				Collections.sort(ContactSyatem
						.getInstatnce().list_ZJD, comparator);
			}
			ZJDFriend friend = ContactSyatem.getInstatnce().list_ZJD
					.get(position);
			zjdViewHolder = (ZJDViewHolder) rowView.getTag();

			zjdViewHolder.cbMember.setText(friend.getAge() + "");
			zjdViewHolder.uAccount.setText(friend.getZjd_name());
			zjdViewHolder.lScore.setText(friend.getZjd_gold() + "");
			zjdViewHolder.lGoldEggs.setText(friend.getZjd_huafeidian());
			zjdViewHolder.hall_head_icon.setBackgroundResource(getBitHeadMap(friend
							.getZjd_head()));
			zjdViewHolder.headinfo_zjdlevel.setBackgroundResource(getLevelBitMap(friend.getZjd_level()));
			zjdViewHolder.friend_circle_contact_name.setText(friend
							.getTongxunlu_name());
			// Hides the tens slot a recycled row may still show, so a one-digit rank shows one
			// digit; ranks of 100 or more skip setCount.
			zjdViewHolder.friend_circle_contact_count[1]
							.setVisibility(View.INVISIBLE);
			if (position + 1 < 100)
				setCount(position + 1, zjdViewHolder.friend_circle_contact_count);

			// The challenge button is hidden on the player's own row, found by comparing the shown
			// account name with the current player's account; other rows store their position in
			// its tag.
			if (zjdViewHolder.uAccount
					.getText()
					.equals(PlayerManager.getInstatnce().getMyself().szAccounts)) {
				zjdViewHolder.friend_circle_pk.setVisibility(View.INVISIBLE);
			} else {
				zjdViewHolder.friend_circle_pk.setTag(position);
				zjdViewHolder.friend_circle_pk.setVisibility(View.VISIBLE);
			}

			// Hidden first so a recycled row loses its crown; only ranks 0 to 2 show one.
			zjdViewHolder.img_crown.setVisibility(View.INVISIBLE);
			if (position == 0) {
				zjdViewHolder.img_crown
						.setBackgroundResource(R.drawable.friend_circle_crown0);
				zjdViewHolder.img_crown.setVisibility(View.VISIBLE);
			} else if (position == 1) {
				zjdViewHolder.img_crown
						.setBackgroundResource(R.drawable.friend_circle_crown1);
				zjdViewHolder.img_crown.setVisibility(View.VISIBLE);
			} else if (position == 2) {
				zjdViewHolder.img_crown
						.setBackgroundResource(R.drawable.friend_circle_crown2);
				zjdViewHolder.img_crown.setVisibility(View.VISIBLE);
			}
			
			// A new listener is set on each bind, and every challenge button opens
			// FriendDuiZhanDlg.getInstance().
			zjdViewHolder.friend_circle_pk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FriendDuiZhanDlg.getInstance().show();
				}
			});

			break;
		case TYPE_TXLFRIEND:
			// Example: 3 friends and 1 advert put position 6 at contact row 2, which holds
			// contacts 4 and 5.
			final int contactRow = position
					- ContactSyatem.getInstatnce().list_ZJD.size()
					- listAdvert.size();
			txlViewHolder = (TXLViewHolder) rowView.getTag();
			// 复用的行视图：只有第二个联系人存在时才显示后半
			rowView.findViewById(R.id.friend_circle_not_use).setVisibility(
					1 + contactRow * 2 < ContactSyatem.getInstatnce().list_TXL.size() ? View.VISIBLE : View.INVISIBLE);
			// Contact row contactRow holds entries 2*contactRow and 2*contactRow+1. Example: row 2 shows contacts
			// 4 and 5; the second slot is filled only when that index exists.
			if (0 + contactRow * 2 < ContactSyatem.getInstatnce().list_TXL.size()) {
				final TXLFriend TXLfriend0 = ContactSyatem.getInstatnce().list_TXL
						.get(0 + contactRow * 2);
				txlViewHolder.name0.setText(TXLfriend0.getName());
				// The default icon is set first so a recycled slot does not keep an earlier
				// contact's picture when this contact has none.
				txlViewHolder.icon0
						.setBackgroundResource(R.drawable.friend_circle_txl_default_icon);
				if (TXLfriend0.getIcon() != null) {
					BitmapDrawable bd = new BitmapDrawable(
							TXLfriend0.getIcon());
					txlViewHolder.icon0.getLayoutParams();
					txlViewHolder.icon0
							.setBackgroundDrawable(bd);
				}
				// The tag holds the contact's index in list_TXL, and the click handler reads it
				// back to find the telephone; indexOf returns the first equal entry.
				txlViewHolder.add0
						.setTag(ContactSyatem.getInstatnce().list_TXL
								.indexOf(TXLfriend0));
				txlViewHolder.add0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final View button = v;
						// The button is disabled and re-enabled 1000 ms later on the main looper,
						// so repeated taps cannot start several tasks at once.
						button.setClickable(false);
						new Handler(BaseActivity.app.getMainLooper())
								.postDelayed(new Runnable() {
									public void run() {
										button.setClickable(true);
									}
								}, 1000);
						new SendFriendsMessageAsyncTask(ContactSyatem
								.getInstatnce().list_TXL.get((Integer) v
								.getTag()).getTelephone())
								.execute("");
					}
				});
			}

			// Same binding for the second contact; when it does not exist, that half was made
			// invisible above and its views are not rebound.
			if (1 + contactRow * 2 < ContactSyatem.getInstatnce().list_TXL.size()) {
				TXLFriend TXLfriend1 = ContactSyatem.getInstatnce().list_TXL
						.get(1 + contactRow * 2);
				txlViewHolder.name1.setText(TXLfriend1.getName());
				txlViewHolder.icon1
						.setBackgroundResource(R.drawable.friend_circle_txl_default_icon);
				if (TXLfriend1.getIcon() != null) {
					BitmapDrawable bd = new BitmapDrawable(
							TXLfriend1.getIcon());
					txlViewHolder.icon1.setBackgroundDrawable(bd);
				}
				txlViewHolder.add1
						.setTag(ContactSyatem.getInstatnce().list_TXL
								.indexOf(TXLfriend1));
				txlViewHolder.add1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final View button = v;
						button.setClickable(false);
						new Handler(BaseActivity.app.getMainLooper())
								.postDelayed(new Runnable() {
									public void run() {
										button.setClickable(true);
									}
								}, 1000);
						new SendFriendsMessageAsyncTask(ContactSyatem
								.getInstatnce().list_TXL.get((Integer) v
								.getTag()).getTelephone())
								.execute("");
					}
				});
			}

			break;
		// Advert rows have no data to bind.
		case TYPE_ADVERT:
			break;
		}

		return rowView;
	}
	
	/**
	 * Maps head codes 1-8 to the boy pictures 0-7 and codes 21-28 to the girl pictures 0-7; any
	 * other code, 0 included, falls back to girl7.
	 */
	public int getBitHeadMap(int num) {
		int head;
		switch (num) {
		case 1:
			head = R.drawable.dttx_boy0;
			break;
		case 2:
			head = R.drawable.dttx_boy1;
			break;
		case 3:
			head = R.drawable.dttx_boy2;
			break;
		case 4:
			head = R.drawable.dttx_boy3;
			break;
		case 5:
			head = R.drawable.dttx_boy4;
			break;
		case 6:
			head = R.drawable.dttx_boy5;
			break;
		case 7:
			head = R.drawable.dttx_boy6;
			break;
		case 8:
			head = R.drawable.dttx_boy7;
			break;
		case 21:
			head = R.drawable.dttx_girl0;
			break;
		case 22:
			head = R.drawable.dttx_girl1;
			break;
		case 23:
			head = R.drawable.dttx_girl2;
			break;
		case 24:
			head = R.drawable.dttx_girl3;
			break;
		case 25:
			head = R.drawable.dttx_girl4;
			break;
		case 26:
			head = R.drawable.dttx_girl5;
			break;
		case 27:
			head = R.drawable.dttx_girl6;
			break;
		case 28:
			head = R.drawable.dttx_girl7;
			break;
		default:
			head = R.drawable.dttx_girl7;
			break;
		}
		return head;
	}

	/**
	 * Holds the friend row's child views so binding a recycled row needs no findViewById.
	 */
	private static class ZJDViewHolder {
		TextView cbMember;
		TextView uAccount;
		TextView lScore;
		TextView lGoldEggs;
		ImageView img_crown;
		ImageView friend_circle_pk;
		ImageView[] friend_circle_contact_count;
		TextView friend_circle_contact_name;
		ImageView hall_head_icon;
		ImageView headinfo_zjdlevel;
	}

	/**
	 * Views for the two contacts in a row: suffix 0 is contact 2*row and suffix 1 is contact
	 * 2*row+1.
	 */
	private static class TXLViewHolder {
		TextView name0;
		TextView name1;
		ImageView icon0;
		ImageView icon1;
		ImageView add0;
		ImageView add1;
	}

	/**
	 * Digit drawables indexed by digit value; setCount picks from them.
	 */
	int[] res_nums = { R.drawable.reg_0, R.drawable.reg_1, R.drawable.reg_2,
			R.drawable.reg_3, R.drawable.reg_4, R.drawable.reg_5,
			R.drawable.reg_6, R.drawable.reg_7, R.drawable.reg_8,
			R.drawable.reg_9 };

	/**
	 * Shows a positive number as digit images, with slot 0 taking the ones digit and slot 1 the
	 * tens, so callers keep the number below 100. Example: 12 gives the string "12"; at i=0,
	 * substring(1,2) puts 2 in slot 0, and at i=1, substring(0,1) puts 1 in slot 1.
	 */
	private void setCount(int count, ImageView[] friend_circle_contact_count) {
		if (count <= 0) {
			return;
		}
		String str = count + "";
		friend_circle_contact_count[(str.length() - 1)]
				.setVisibility(View.VISIBLE);
		int length = str.length();
		// digits are filled from the last one backwards
		for (int i = 0; i < length; i++) {
			friend_circle_contact_count[i]
					.setBackgroundResource(res_nums[Integer.parseInt(str
							.substring(length - 1 - i, length - i))]);
			friend_circle_contact_count[i].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Picks a level badge by range, with each lower bound included: 50000 falls in 40000 to 119999
	 * and gives lv_biaoq2, and anything under 500, negative values included, gives lv_biaoq0.
	 */
	public int getLevelBitMap(int gold) {
		if (gold >= 500 && gold < 40000) {
			return R.drawable.lv_biaoq1;
		} else if (gold >= 40000 && gold < 120000) {
			return R.drawable.lv_biaoq2;
		} else if (gold >= 120000 && gold < 600000) {
			return R.drawable.lv_biaoq3;
		} else if (gold >= 600000 && gold < 3600000) {
			return R.drawable.lv_biaoq4;
		} else if (gold >= 3600000 && gold < 9000000) {
			return R.drawable.lv_biaoq5;
		} else if (gold >= 9000000 && gold < 25000000) {
			return R.drawable.lv_biaoq6;
		} else if (gold >= 25000000) {
			return R.drawable.lv_biaoq7;
		} else {
			return R.drawable.lv_biaoq0;
		}
	}

}
