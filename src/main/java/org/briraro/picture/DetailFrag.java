/*
 * Shows one entry, chosen by a type and an id taken from the launching intent's extras, either as
 * a picture or as one of three text resources, inside a single fragment. The activity places the
 * fragment in its content area and passes it the intent extras as arguments. The fragment reads
 * the style key, loads the three texts through initString, and then inflates either the picture
 * layout or a shared text layout. The style is kept in a static field of the outer class, and the
 * options menu reads it later, so the wallpaper item appears only in the picture form. The loaded
 * bitmap is shared by the wallpaper handler and by onDestroy, which recycles it.
 */
package org.briraro.picture;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Has no layout of its own: the nested fragment fills android.R.id.content, and all display and
 * menu work happens there.
 */
public class DetailFrag extends Activity {
	/**
	 * Static, so it belongs to the class rather than to any one fragment. Each call to
	 * onCreateView overwrites it, and onCreateOptionsMenu reads whatever value was stored most
	 * recently.
	 */
	static String mStyle, mBao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The super call has to come first, because it also restores any fragments saved from a
		// previous instance, and the lookup below depends on that.
		super.onCreate(savedInstanceState);
		FragmentManager fm = getFragmentManager();
		// When the activity is rebuilt, for example on rotation, the framework restores the
		// earlier fragment into the same container. Adding one unconditionally would stack a
		// second copy on top of it, so a new fragment is created only when the container is empty.
		if (fm.findFragmentById(android.R.id.content) == null) {
			DetailFragment detailFragment = new DetailFragment();
			// The whole extras bundle becomes the fragment's arguments, so the launching intent
			// must carry BUNDLE_KEY, PHOTO_ID and TYPE. If the intent has no extras, getExtras
			// returns null, the arguments are null, and onCreateView fails on its first getString.
			detailFragment.setArguments(getIntent().getExtras());
			// commit() is asynchronous: the fragment is attached when the main thread next runs
			// pending transactions, not during this call.
			fm.beginTransaction()
					.add(android.R.id.content, detailFragment).commit();
		}
	}
	
	/**
	 * Declared as a static nested class so the framework can re-create it through its no-argument
	 * constructor after the activity is rebuilt. Everything it needs arrives through the arguments
	 * set by the activity.
	 */
	public static class DetailFragment extends Fragment {
		/**
		 * Set each time this fragment builds its view. The options handlers below use it, so they
		 * act on this fragment's own activity.
		 */
		private Activity mActivity;
		/**
		 * Assigned only in the picture form. In the text forms it keeps its previous value, which
		 * is null on a fresh instance.
		 */
		ImageView mImage;
		Bundle mBundle;
		View returnView = null;
		/**
		 * Loaded only in the picture form, so it stays null in the text forms. The wallpaper
		 * handler and onDestroy both test it for null before using it.
		 */
		Bitmap bitmap;
		/**
		 * This and the next two strings stay null until initString finds a matching type and id.
		 * An unmatched pair leaves them null, and setText then shows an empty text view.
		 */
		String qa;
		String taici;
		String wujiangji;
		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			mActivity = this.getActivity();
			// Any key missing from the arguments makes getString return null. For BUNDLE_KEY,
			// mStyle.equals below then throws.
			mBundle = this.getArguments();
			// Without this call the fragment is never asked for menu items, so neither
			// onCreateOptionsMenu nor onOptionsItemSelected runs for it.
			this.setHasOptionsMenu(true);
			
			// Picks one of four forms: wujiang shows the picture, while wujiangji, taici and qa
			// each show the matching text.
			mStyle = mBundle.getString("BUNDLE_KEY");
			// Both values must be non-null, because initString calls equals on them and the
			// picture form passes them on to MyUtil.openFile.
			String wujiangId = mBundle.getString("PHOTO_ID");
			String type = mBundle.getString("TYPE");
			// Runs for every style, including the picture form, which uses none of the three
			// strings. For example, style taici with type wei and id caocao ends up showing the
			// taici_wei_caocao resource.
			initString(wujiangId,type);
			// The text layout is inflated on every call, even when the picture branch returns a
			// different layout. The three text forms share this one view and differ only in the
			// string placed on it. Passing false keeps the view detached, because the fragment
			// manager adds the returned view to the container itself.
			View qaView = inflater.inflate(R.layout.qa, container, false);
			TextView text = (TextView)qaView.findViewById(R.id.qa_text);
			qaView.setBackgroundResource(R.drawable.background);
			// setTextSize(float) takes scaled pixels, so 22 follows the user's font-size setting.
			text.setTextSize(22);
			text.setTextColor(mActivity.getResources().getColor(android.R.color.black));
			// The comparisons are exact and case-sensitive, so a style such as "Wujiang" matches
			// no branch and no view is returned.
			if (mStyle.equals("wujiang")) {
				returnView = inflater.inflate(R.layout.overscan,
						container, false);
				// R.id.image has to exist in the overscan layout. Otherwise findViewById returns
				// null and setImageBitmap below throws.
				mImage = (ImageView)returnView.findViewById(R.id.image);
				// MyUtil.openFile receives the type first and the id second. Its result is kept in
				// a field so the wallpaper action and onDestroy can reach it after this method
				// returns.
				bitmap = MyUtil.openFile(mActivity,type, wujiangId);
				// A null bitmap leaves the ImageView empty and only writes a debug log line. The
				// wallpaper action later reports failure for the same case.
				if (bitmap != null) {
					mImage.setImageBitmap(bitmap);
				} else {
					Log.d("test", "in null");
				}
				// Returns the picture layout, so the text view built above is simply discarded in
				// this form.
				return returnView;
			} else if (mStyle.equals("wujiangji")) {
				// Each text branch sets one of the strings initString loaded and returns the same
				// shared view.
				text.setText(wujiangji);
				return qaView; 
			} else if (mStyle.equals("taici")) {
				text.setText(taici);
				return qaView;
			} else if (mStyle.equals("qa")) {
				text.setText(qa);
				return qaView;
			} else
				return null;
		}
		/**
		 * Looks up the three text resources for one entry by its type and id. Resource names
		 * follow the pattern <kind>_<type>_<id>. For example, type "wei" with id "caocao" reads
		 * wujiangji_wei_caocao, taici_wei_caocao and qa_wei_caocao. Both strings must be non-null,
		 * since equals() is called on them. The first matching branch wins, and no branch assigns
		 * anything when nothing matches.
		 */
		private void initString(String wujiangId,String type) {
			// The outer test chooses a group by type, and the inner chain then matches the id
			// within that group. Five groups are recognised: wei, shu, wu, qun and shen.
			if (type.equals("wei")) {
				if (wujiangId.equals("caocao")) {
					wujiangji = getString(R.string.wujiangji_wei_caocao);
					taici = getString(R.string.taici_wei_caocao);
					qa = getString(R.string.qa_wei_caocao);
				} else if (wujiangId.equals("xiahoudun")) {
					wujiangji = getString(R.string.wujiangji_wei_xiahoudun);
					taici = getString(R.string.taici_wei_xiahoudun);
					qa = getString(R.string.qa_wei_xiahoudun);
				} else if (wujiangId.equals("caopi")) {
					wujiangji = getString(R.string.wujiangji_wei_caopi);
					taici = getString(R.string.taici_wei_caopi);
					qa = getString(R.string.qa_wei_caopi);
				} else if (wujiangId.equals("caoren")) {
					wujiangji = getString(R.string.wujiangji_wei_caoren);
					taici = getString(R.string.taici_wei_caoren);
					qa = getString(R.string.qa_wei_caoren);
				} else if (wujiangId.equals("caozhang")) {
					wujiangji = getString(R.string.wujiangji_wei_caozhang);
					taici = getString(R.string.taici_wei_caozhang);
					qa = getString(R.string.qa_wei_caozhang);
				} else if (wujiangId.equals("caozhi")) {
					wujiangji = getString(R.string.wujiangji_wei_caozhi);
					taici = getString(R.string.taici_wei_caozhi);
					qa = getString(R.string.qa_wei_caozhi);
				} else if (wujiangId.equals("dengai")) {
					wujiangji = getString(R.string.wujiangji_wei_dengai);
					taici = getString(R.string.taici_wei_dengai);
					qa = getString(R.string.qa_wei_dengai);
				} else if (wujiangId.equals("dianwei")) {
					wujiangji = getString(R.string.wujiangji_wei_dianwei);
					taici = getString(R.string.taici_wei_dianwei);
					qa = getString(R.string.qa_wei_dianwei);
				} else if (wujiangId.equals("guojia")) {
					wujiangji = getString(R.string.wujiangji_wei_guojia);
					taici = getString(R.string.taici_wei_guojia);
					qa = getString(R.string.qa_wei_guojia);
				} else if (wujiangId.equals("simayi")) {
					wujiangji = getString(R.string.wujiangji_wei_simayi);
					taici = getString(R.string.taici_wei_simayi);
					qa = getString(R.string.qa_wei_simayi);
				} else if (wujiangId.equals("spcaiwenji")) {
					wujiangji = getString(R.string.wujiangji_wei_spcaiwenji);
					taici = getString(R.string.taici_wei_spcaiwenji);
					qa = getString(R.string.qa_wei_spcaiwenji);
				} else if (wujiangId.equals("spguanyu")) {
					wujiangji = getString(R.string.wujiangji_wei_spguanyu);
					taici = getString(R.string.taici_wei_spguanyu);
					qa = getString(R.string.qa_wei_spguanyu);
				} else if (wujiangId.equals("spjiaxu")) {
					wujiangji = getString(R.string.wujiangji_wei_spjiaxu);
					taici = getString(R.string.taici_wei_spjiaxu);
					qa = getString(R.string.qa_wei_spjiaxu);
				} else if (wujiangId.equals("sppangde")) {
					wujiangji = getString(R.string.wujiangji_wei_sppangde);
					taici = getString(R.string.taici_wei_sppangde);
					qa = getString(R.string.qa_wei_sppangde);
				} else if (wujiangId.equals("spyangxiu")) {
					wujiangji = getString(R.string.wujiangji_wei_spyangxiu);
					taici = getString(R.string.taici_wei_spyangxiu);
					qa = getString(R.string.qa_wei_spyangxiu);
				} else if (wujiangId.equals("wangyi")) {
					wujiangji = getString(R.string.wujiangji_wei_wangyi);
					taici = getString(R.string.taici_wei_wangyi);
					qa = getString(R.string.qa_wei_wangyi);
				} else if (wujiangId.equals("xiahouyuan")) {
					wujiangji = getString(R.string.wujiangji_wei_xiahouyuan);
					taici = getString(R.string.taici_wei_xiahouyuan);
					qa = getString(R.string.qa_wei_xiahouyuan);
				} else if (wujiangId.equals("xingspcaoren")) {
					wujiangji = getString(R.string.wujiangji_wei_xingspcaoren);
					taici = getString(R.string.taici_wei_xingspcaoren);
					qa = getString(R.string.qa_wei_xingspcaoren);
				} else if (wujiangId.equals("xuchu")) {
					wujiangji = getString(R.string.wujiangji_wei_xuchu);
					taici = getString(R.string.taici_wei_xuchu);
					qa = getString(R.string.qa_wei_xuchu);
				} else if (wujiangId.equals("xuhuang")) {
					wujiangji = getString(R.string.wujiangji_wei_xuhuang);
					taici = getString(R.string.taici_wei_xuhuang);
					qa = getString(R.string.qa_wei_xuhuang);
				} else if (wujiangId.equals("xunyu")) {
					wujiangji = getString(R.string.wujiangji_wei_xunyu);
					taici = getString(R.string.taici_wei_xunyu);
					qa = getString(R.string.qa_wei_xunyu);
				} else if (wujiangId.equals("xunyou")) {
					wujiangji = getString(R.string.wujiangji_wei_xunyou);
					taici = getString(R.string.taici_wei_xunyou);
					qa = getString(R.string.qa_wei_xunyou);
				} else if (wujiangId.equals("yujin")) {
					wujiangji = getString(R.string.wujiangji_wei_yujin);
					taici = getString(R.string.taici_wei_yujin);
					qa = getString(R.string.qa_wei_yujin);
				} else if (wujiangId.equals("zhangchunhua")) {
					// These five wei branches assign the three fields in the reverse order. Each
					// assignment reads its own resource, so the order does not change the result.
					qa = getString(R.string.qa_wei_zhangchunhua);
					taici = getString(R.string.taici_wei_zhangchunhua);
					wujiangji = getString(R.string.wujiangji_wei_zhangchunhua);
				} else if (wujiangId.equals("zhanghe")) {
					qa = getString(R.string.qa_wei_zhanghe);
					taici = getString(R.string.taici_wei_zhanghe);
					wujiangji = getString(R.string.wujiangji_wei_zhanghe);
				} else if (wujiangId.equals("zhangliao")) {
					qa = getString(R.string.qa_wei_zhangliao);
					taici = getString(R.string.taici_wei_zhangliao);
					wujiangji = getString(R.string.wujiangji_wei_zhangliao);
				} else if (wujiangId.equals("zhenji")) {
					qa = getString(R.string.qa_wei_zhenji);
					taici = getString(R.string.taici_wei_zhenji);
					wujiangji = getString(R.string.wujiangji_wei_zhenji);
				} else if (wujiangId.equals("zhonghui")) {
					qa = getString(R.string.qa_wei_zhonghui);
					taici = getString(R.string.taici_wei_zhonghui);
					wujiangji = getString(R.string.wujiangji_wei_zhonghui);
				}
			} else if (type.equals("shu")) {
				// Ids are plain lower-case strings with no separator, so the id must match the
				// resource-name suffix exactly, for example liubei for wujiangji_shu_liubei.
				if (wujiangId.equals("liubei")) {
					wujiangji = getString(R.string.wujiangji_shu_liubei);
					taici = getString(R.string.taici_shu_liubei);
					qa = getString(R.string.qa_shu_liubei);
				} else if (wujiangId.equals("fazheng")) {
					wujiangji = getString(R.string.wujiangji_shu_fazheng);
					taici = getString(R.string.taici_shu_fazheng);
					qa = getString(R.string.qa_shu_fazheng);
				} else if (wujiangId.equals("guanxingzhangbao")) {
					wujiangji = getString(R.string.wujiangji_shu_guanxingzhangbao);
					taici = getString(R.string.taici_shu_guanxingzhangbao);
					qa = getString(R.string.qa_shu_guanxingzhangbao);
				} else if (wujiangId.equals("guanyu")) {
					wujiangji = getString(R.string.wujiangji_shu_guanyu);
					taici = getString(R.string.taici_shu_guanyu);
					qa = getString(R.string.qa_shu_guanyu);
				} else if (wujiangId.equals("huangyueying")) {
					wujiangji = getString(R.string.wujiangji_shu_huangyueying);
					taici = getString(R.string.taici_shu_huangyueying);
					qa = getString(R.string.qa_shu_huangyueying);
				} else if (wujiangId.equals("huangzhong")) {
					wujiangji = getString(R.string.wujiangji_shu_huangzhong);
					taici = getString(R.string.taici_shu_huangzhong);
					qa = getString(R.string.qa_shu_huangzhong);
				} else if (wujiangId.equals("huozhugeliang")) {
					wujiangji = getString(R.string.wujiangji_shu_huozhugeliang);
					taici = getString(R.string.taici_shu_huozhugeliang);
					qa = getString(R.string.qa_shu_huozhugeliang);
				} else if (wujiangId.equals("jiangwei")) {
					wujiangji = getString(R.string.wujiangji_shu_jiangwei);
					taici = getString(R.string.taici_shu_jiangwei);
					qa = getString(R.string.qa_shu_jiangwei);
				} else if (wujiangId.equals("liaohua")) {
					wujiangji = getString(R.string.wujiangji_shu_liaohua);
					taici = getString(R.string.taici_shu_liaohua);
					qa = getString(R.string.qa_shu_liaohua);
				} else if (wujiangId.equals("liubei")) {
					wujiangji = getString(R.string.wujiangji_shu_liubei);
					taici = getString(R.string.taici_shu_liubei);
					qa = getString(R.string.qa_shu_liubei);
				} else if (wujiangId.equals("liushan")) {
					wujiangji = getString(R.string.wujiangji_shu_liushan);
					taici = getString(R.string.taici_shu_liushan);
					qa = getString(R.string.qa_shu_liushan);
				} else if (wujiangId.equals("machao")) {
					wujiangji = getString(R.string.wujiangji_shu_machao);
					taici = getString(R.string.taici_shu_machao);
					qa = getString(R.string.qa_shu_machao);
				} else if (wujiangId.equals("madai")) {
					wujiangji = getString(R.string.wujiangji_shu_madai);
					taici = getString(R.string.taici_shu_madai);
					qa = getString(R.string.qa_shu_madai);
				} else if (wujiangId.equals("masu")) {
					wujiangji = getString(R.string.wujiangji_shu_masu);
					taici = getString(R.string.taici_shu_masu);
					qa = getString(R.string.qa_shu_masu);
				} else if (wujiangId.equals("menghuo")) {
					wujiangji = getString(R.string.wujiangji_shu_menghuo);
					taici = getString(R.string.taici_shu_menghuo);
					qa = getString(R.string.qa_shu_menghuo);
				} else if (wujiangId.equals("pangtong")) {
					taici = getString(R.string.taici_shu_pangtong);
					wujiangji = getString(R.string.wujiangji_shu_pangtong);
					qa = getString(R.string.qa_shu_pangtong);
				} else if (wujiangId.equals("spsunshangxiang")) {
					wujiangji = getString(R.string.wujiangji_shu_spsunshangxiang);
					taici = getString(R.string.taici_shu_spsunshangxiang);
					qa = getString(R.string.qa_shu_spsunshangxiang);
				} else if (wujiangId.equals("weiyan")) {
					wujiangji = getString(R.string.wujiangji_shu_weiyan);
					taici = getString(R.string.taici_shu_weiyan);
					qa = getString(R.string.qa_shu_weiyan);
				} else if (wujiangId.equals("xingspliubei")) {
					wujiangji = getString(R.string.wujiangji_shu_xingspliubei);
					taici = getString(R.string.taici_shu_xingspliubei);
					qa = getString(R.string.qa_shu_xingspliubei);
				} else if (wujiangId.equals("xingspzhangfei")) {
					wujiangji = getString(R.string.wujiangji_shu_xingspzhangfei);
					taici = getString(R.string.taici_shu_xingspzhangfei);
					qa = getString(R.string.qa_shu_xingspzhangfei);
				} else if (wujiangId.equals("xushu")) {
					wujiangji = getString(R.string.wujiangji_shu_xushu);
					taici = getString(R.string.taici_shu_xushu);
					qa = getString(R.string.qa_shu_xushu);
				} else if (wujiangId.equals("zhangfei")) {
					wujiangji = getString(R.string.wujiangji_shu_zhangfei);
					taici = getString(R.string.taici_shu_zhangfei);
					qa = getString(R.string.qa_shu_zhangfei);
				} else if (wujiangId.equals("zhaoyun")) {
					wujiangji = getString(R.string.wujiangji_shu_zhaoyun);
					taici = getString(R.string.taici_shu_zhaoyun);
					qa = getString(R.string.qa_shu_zhaoyun);
				} else if (wujiangId.equals("zhugeliang")) {
					wujiangji = getString(R.string.wujiangji_shu_zhugeliang);
					taici = getString(R.string.taici_shu_zhugeliang);
					qa = getString(R.string.qa_shu_zhugeliang);
				} else if (wujiangId.equals("zhurong")) {
					wujiangji = getString(R.string.wujiangji_shu_zhurong);
					taici = getString(R.string.taici_shu_zhurong);
					qa = getString(R.string.qa_shu_zhurong);
				}
			} else if (type.equals("wu")) {
				// An id matches only inside its own group. For example, type wu with id caocao
				// sets nothing, because caocao is tested only in the wei chain.
				if (wujiangId.equals("bulianshi")) {
					wujiangji = getString(R.string.wujiangji_wu_bulianshi);
					taici = getString(R.string.taici_wu_bulianshi);
					qa = getString(R.string.qa_wu_bulianshi);
				} else if (wujiangId.equals("chengpu")) {
					wujiangji = getString(R.string.wujiangji_wu_chengpu);
					taici = getString(R.string.taici_wu_chengpu);
					qa = getString(R.string.qa_wu_chengpu);
				} else if (wujiangId.equals("daqiao")) {
					wujiangji = getString(R.string.wujiangji_wu_daqiao);
					taici = getString(R.string.taici_wu_daqiao);
					qa = getString(R.string.qa_wu_daqiao);
				} else if (wujiangId.equals("ganning")) {
					wujiangji = getString(R.string.wujiangji_wu_ganning);
					taici = getString(R.string.taici_wu_ganning);
					qa = getString(R.string.qa_wu_ganning);
				} else if (wujiangId.equals("handang")) {
					wujiangji = getString(R.string.wujiangji_wu_handang);
					taici = getString(R.string.taici_wu_handang);
					qa = getString(R.string.qa_wu_handang);
				} else if (wujiangId.equals("huanggai")) {
					wujiangji = getString(R.string.wujiangji_wu_huanggai);
					taici = getString(R.string.taici_wu_huanggai);
					qa = getString(R.string.qa_wu_huanggai);
				} else if (wujiangId.equals("lingtong")) {
					wujiangji = getString(R.string.wujiangji_wu_lingtong);
					taici = getString(R.string.taici_wu_lingtong);
					qa = getString(R.string.qa_wu_lingtong);
				} else if (wujiangId.equals("lusu")) {
					wujiangji = getString(R.string.wujiangji_wu_lusu);
					taici = getString(R.string.taici_wu_lusu);
					qa = getString(R.string.qa_wu_lusu);
				} else if (wujiangId.equals("luxun")) {
					wujiangji = getString(R.string.wujiangji_wu_luxun);
					taici = getString(R.string.taici_wu_luxun);
					qa = getString(R.string.qa_wu_luxun);
				} else if (wujiangId.equals("lvmeng")) {
					wujiangji = getString(R.string.wujiangji_wu_lvmeng);
					taici = getString(R.string.taici_wu_lvmeng);
					qa = getString(R.string.qa_wu_lvmeng);
				} else if (wujiangId.equals("sunce")) {
					wujiangji = getString(R.string.wujiangji_wu_sunce);
					taici = getString(R.string.taici_wu_sunce);
					qa = getString(R.string.qa_wu_sunce);
				} else if (wujiangId.equals("sunjian")) {
					wujiangji = getString(R.string.wujiangji_wu_sunjian);
					taici = getString(R.string.taici_wu_sunjian);
					qa = getString(R.string.qa_wu_sunjian);
				} else if (wujiangId.equals("sunquan")) {
					wujiangji = getString(R.string.wujiangji_wu_sunquan);
					taici = getString(R.string.taici_wu_sunquan);
					qa = getString(R.string.qa_wu_sunquan);
				} else if (wujiangId.equals("sunshangxiang")) {
					wujiangji = getString(R.string.wujiangji_wu_sunshangxiang);
					taici = getString(R.string.taici_wu_sunshangxiang);
					qa = getString(R.string.qa_wu_sunshangxiang);
				} else if (wujiangId.equals("taishici")) {
					wujiangji = getString(R.string.wujiangji_wu_taishici);
					taici = getString(R.string.taici_wu_taishici);
					qa = getString(R.string.qa_wu_taishici);
				} else if (wujiangId.equals("wuguotai")) {
					wujiangji = getString(R.string.wujiangji_wu_wuguotai);
					taici = getString(R.string.taici_wu_wuguotai);
					qa = getString(R.string.qa_wu_wuguotai);
				} else if (wujiangId.equals("xiaoqiao")) {
					wujiangji = getString(R.string.wujiangji_wu_xiaoqiao);
					taici = getString(R.string.taici_wu_xiaoqiao);
					qa = getString(R.string.qa_wu_xiaoqiao);
				} else if (wujiangId.equals("xingsplvmeng")) {
					wujiangji = getString(R.string.wujiangji_wu_xingsplvmeng);
					taici = getString(R.string.taici_wu_xingsplvmeng);
					qa = getString(R.string.qa_wu_xingsplvmeng);
				} else if (wujiangId.equals("xusheng")) {
					wujiangji = getString(R.string.wujiangji_wu_xusheng);
					taici = getString(R.string.taici_wu_xusheng);
					qa = getString(R.string.qa_wu_xusheng);
				} else if (wujiangId.equals("zhangzhaozhanghong")) {
					wujiangji = getString(R.string.wujiangji_wu_zhangzhaozhanghong);
					taici = getString(R.string.taici_wu_zhangzhaozhanghong);
					qa = getString(R.string.qa_wu_zhangzhaozhanghong);
				} else if (wujiangId.equals("zhoutai")) {
					wujiangji = getString(R.string.wujiangji_wu_zhoutai);
					taici = getString(R.string.taici_wu_zhoutai);
					qa = getString(R.string.qa_wu_zhoutai);
				} else if (wujiangId.equals("zhouyu")) {
					wujiangji = getString(R.string.wujiangji_wu_zhouyu);
					taici = getString(R.string.taici_wu_zhouyu);
					qa = getString(R.string.qa_wu_zhouyu);
				}
			} else if (type.equals("qun")) {
				
				// Some qun ids resemble ids in other groups, such as pangde here and sppangde
				// under wei. Each is a separate exact string, so only the full id selects a
				// branch.
				if (wujiangId.equals("caiwenji")) {
					wujiangji = getString(R.string.wujiangji_qun_caiwenji);
					taici = getString(R.string.taici_qun_caiwenji);
					qa = getString(R.string.qa_wei_spcaiwenji);
				} else if (wujiangId.equals("chengong")) {
					wujiangji = getString(R.string.wujiangji_qun_chengong);
					taici = getString(R.string.taici_qun_chengong);
					qa = getString(R.string.qa_qun_chengong);
				} else if (wujiangId.equals("diaochan")) {
					wujiangji = getString(R.string.wujiangji_qun_diaochan);
					taici = getString(R.string.taici_qun_diaochan);
					qa = getString(R.string.qa_qun_diaochan);
				} else if (wujiangId.equals("dongzhuo")) {
					wujiangji = getString(R.string.wujiangji_qun_dongzhuo);
					taici = getString(R.string.taici_qun_dongzhuo);
					qa = getString(R.string.qa_qun_dongzhuo);
				} else if (wujiangId.equals("gaoshun")) {
					wujiangji = getString(R.string.wujiangji_qun_gaoshun);
					taici = getString(R.string.taici_qun_gaoshun);
					qa = getString(R.string.qa_qun_gaoshun);
				} else if (wujiangId.equals("huatuo")) {
					wujiangji = getString(R.string.wujiangji_qun_huatuo);
					taici = getString(R.string.taici_qun_huatuo);
					qa = getString(R.string.qa_qun_huatuo);
				} else if (wujiangId.equals("huaxiong")) {
					wujiangji = getString(R.string.wujiangji_qun_huaxiong);
					taici = getString(R.string.taici_qun_huaxiong);
					qa = getString(R.string.qa_qun_huaxiong);
				} else if (wujiangId.equals("liubiao")) {
					wujiangji = getString(R.string.wujiangji_qun_liubiao);
					taici = getString(R.string.taici_qun_liubiao);
					qa = getString(R.string.qa_qun_liubiao);
				} else if (wujiangId.equals("lvbu")) {
					wujiangji = getString(R.string.wujiangji_qun_lvbu);
					taici = getString(R.string.taici_qun_lvbu);
					qa = getString(R.string.qa_qun_lvbu);
				} else if (wujiangId.equals("pangde")) {
					wujiangji = getString(R.string.wujiangji_qun_pangde);
					taici = getString(R.string.taici_qun_pangde);
					qa = getString(R.string.qa_qun_pangde);
				} else if (wujiangId.equals("qunjiaxu")) {
					wujiangji = getString(R.string.wujiangji_qun_qunjiaxu);
					taici = getString(R.string.taici_qun_qunjiaxu);
					qa = getString(R.string.qa_qun_qunjiaxu);
				} else if (wujiangId.equals("spdiaochan")) {
					wujiangji = getString(R.string.wujiangji_qun_spdiaochan);
					taici = getString(R.string.taici_qun_spdiaochan);
					qa = getString(R.string.qa_qun_spdiaochan);
				} else if (wujiangId.equals("spgongsunzan")) {
					wujiangji = getString(R.string.wujiangji_qun_spgongsunzan);
					taici = getString(R.string.taici_qun_spgongsunzan);
					qa = getString(R.string.qa_qun_spgongsunzan);
				} else if (wujiangId.equals("spmachao")) {
					wujiangji = getString(R.string.wujiangji_qun_spmachao);
					taici = getString(R.string.taici_qun_spmachao);
					qa = getString(R.string.qa_qun_spmachao);
				} else if (wujiangId.equals("spyuanshu")) {
					wujiangji = getString(R.string.wujiangji_qun_spyuanshu);
					taici = getString(R.string.taici_qun_spyuanshu);
					qa = getString(R.string.qa_qun_spyuanshu);
				} else if (wujiangId.equals("xingspdiaochan")) {
					wujiangji = getString(R.string.wujiangji_qun_xingspdiaochan);
					taici = getString(R.string.taici_qun_xingspdiaochan);
					qa = getString(R.string.qa_qun_xingspdiaochan);
				} else if (wujiangId.equals("xingsppangtong")) {
					wujiangji = getString(R.string.wujiangji_qun_xingsppangtong);
					taici = getString(R.string.taici_qun_xingsppangtong);
					qa = getString(R.string.qa_qun_xingsppangtong);
				} else if (wujiangId.equals("xingspzhaoyun")) {
					wujiangji = getString(R.string.wujiangji_qun_xingspzhaoyun);
					taici = getString(R.string.taici_qun_xingspzhaoyun);
					qa = getString(R.string.qa_qun_xingspzhaoyun);
				} else if (wujiangId.equals("yanliangwenchou")) {
					wujiangji = getString(R.string.wujiangji_qun_yanliangwenchou);
					taici = getString(R.string.taici_qun_yanliangwenchou);
					qa = getString(R.string.qa_qun_yanliangwenchou);
				} else if (wujiangId.equals("yuanshao")) {
					wujiangji = getString(R.string.wujiangji_qun_yuanshao);
					taici = getString(R.string.taici_qun_yuanshao);
					qa = getString(R.string.qa_qun_yuanshao);
				} else if (wujiangId.equals("yuji")) {
					wujiangji = getString(R.string.wujiangji_qun_yuji);
					taici = getString(R.string.taici_qun_yuji);
					qa = getString(R.string.qa_qun_yuji);
				} else if (wujiangId.equals("zhangjiao")) {
					wujiangji = getString(R.string.wujiangji_qun_zhangjiao);
					taici = getString(R.string.taici_qun_zhangjiao);
					qa = getString(R.string.qa_qun_zhangjiao);
				} else if (wujiangId.equals("zuoci")) {
					wujiangji = getString(R.string.wujiangji_qun_zuoci);
					taici = getString(R.string.taici_qun_zuoci);
					qa = getString(R.string.qa_qun_zuoci);
				}
			} else if(type.equals("shen")) {
				// Ids in this group keep their full prefix. For example, the id shencaocao maps to
				// wujiangji_shen_shencaocao, not to a shortened name.
				if (wujiangId.equals("shencaocao")) {
					wujiangji = getString(R.string.wujiangji_shen_shencaocao);
					taici = getString(R.string.taici_shen_shencaocao);
					qa = getString(R.string.qa_shen_shencaocao);
				} else if (wujiangId.equals("shenguanyu")) {
					wujiangji = getString(R.string.wujiangji_shen_shenguanyu);
					taici = getString(R.string.taici_shen_shenguanyu);
					qa = getString(R.string.qa_shen_shenguanyu);
				} else if (wujiangId.equals("shenlvbu")) {
					wujiangji = getString(R.string.wujiangji_shen_shenlvbu);
					taici = getString(R.string.taici_shen_shenlvbu);
					qa = getString(R.string.qa_shen_shenlvbu);
				} else if (wujiangId.equals("shenlvmeng")) {
					wujiangji = getString(R.string.wujiangji_shen_shenlvmeng);
					taici = getString(R.string.taici_shen_shenlvmeng);
					qa = getString(R.string.qa_shen_shenlvmeng);
				} else if (wujiangId.equals("shensimayi")) {
					wujiangji = getString(R.string.wujiangji_shen_shensimayi);
					taici = getString(R.string.taici_shen_shensimayi);
					qa = getString(R.string.qa_shen_shensimayi);
				} else if (wujiangId.equals("shenzhaoyun")) {
					wujiangji = getString(R.string.wujiangji_shen_shenzhaoyun);
					taici = getString(R.string.taici_shen_shenzhaoyun);
					qa = getString(R.string.qa_shen_shenzhaoyun);
				} else if (wujiangId.equals("shenzhouyu")) {
					wujiangji = getString(R.string.wujiangji_shen_shenzhouyu);
					taici = getString(R.string.taici_shen_shenzhouyu);
					qa = getString(R.string.qa_shen_shenzhouyu);
				} else if (wujiangId.equals("shenzhugeliang")) {
					wujiangji = getString(R.string.wujiangji_shen_shenzhugeliang);
					taici = getString(R.string.taici_shen_shenzhugeliang);
					qa = getString(R.string.qa_shen_shenzhugeliang);
				} else if (wujiangId.equals("splvbuzhuangtai1")) {
					wujiangji = getString(R.string.wujiangji_shen_splvbuzhuangtai1);
					taici = getString(R.string.taici_shen_splvbuzhuangtai1);
					qa = getString(R.string.qa_shen_splvbuzhuangtai1);
				}  else if (wujiangId.equals("splvbuzhuangtai2")) {
					wujiangji = getString(R.string.wujiangji_shen_splvbuzhuangtai2);
					taici = getString(R.string.taici_shen_splvbuzhuangtai2);
					qa = getString(R.string.qa_shen_splvbuzhuangtai1);
				} 
			} 
		}

		/**
		 * Builds the fragment's part of the options menu once setHasOptionsMenu(true) has been
		 * called in onCreateView.
		 */
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			// Reads the static mStyle, so it relies on onCreateView having stored the style first.
			// Only the picture form inflates the menu that holds menu_set_as, and the home item is
			// handled whatever the style.
			if (mStyle.equals("wujiang"))
				inflater.inflate(R.menu.overscan_opention, menu);
			super.onCreateOptionsMenu(menu, inflater);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Starts as true so that each matched case reports the event as consumed. Only the
			// default case clears it, which lets the activity or other fragments handle the item.
			boolean handled = true;
			switch (item.getItemId()) {
			case android.R.id.home:
				// The up button is treated exactly like the back key: the activity's own back
				// handling decides what happens next.
				mActivity.onBackPressed();
				break;
			case R.id.menu_set_as:
				// No picture was loaded, so there is nothing to set.
				if (bitmap == null) {
					Toast.makeText(mActivity, "设置失败", Toast.LENGTH_LONG).show();
					break;
				}
				// WallpaperManager needs a Context. This fragment's activity reference supplies it.
				WallpaperManager wallpaperManager = WallpaperManager
						.getInstance(mActivity);
				try {
					// setBitmap replaces the system wallpaper and requires the SET_WALLPAPER
					// permission. It runs here on the main thread, so a large bitmap holds up the
					// UI until the call returns.
					wallpaperManager.setBitmap(bitmap);
					// The toast appears only when setBitmap returns normally. An IOException is
					// printed to the log and shown as a failure.
					Toast.makeText(mActivity, "设置成功", Toast.LENGTH_LONG)
							.show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(mActivity, "设置失败", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				handled = false;
			}
			return handled;
		}
		/**
		 * Runs after onDestroyView, so the ImageView no longer draws the bitmap when recycle frees
		 * its pixel memory. A recycled bitmap must not be drawn or handed to setBitmap again.
		 */
		@Override
		public void onDestroy() {
			// Only the picture form loads a bitmap.
			if (bitmap != null)
				bitmap.recycle();
			// The parent's onDestroy is called after the bitmap is released, once the fragment's
			// own cleanup is complete.
			super.onDestroy();
		}
		
	}

}
