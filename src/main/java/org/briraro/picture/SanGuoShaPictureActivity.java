/*
 * Shows an action bar of tabs, each holding a list fragment, as either five faction tabs or nine
 * expansion tabs, and lets the options menu switch between the two sets. On the first launch, when
 * a preference flag is still at its default of true, it fills the database with character rows
 * through DBlite.add and then clears the flag. Each tab gets its own TabListener, which builds the
 * fragment's arguments from the tab tag, creates the fragment on first selection and attaches or
 * detaches it afterwards. onSaveInstanceState stores which set and which tab were showing, and
 * onCreate rebuilds that set and reselects the tab.
 */
package org.briraro.picture;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import org.briraro.picture.LoaderCursor.CursorLoaderListFragment;

public class SanGuoShaPictureActivity extends Activity {

	/**
	 * True while the expansion tabs are shown. The menu handler reads it so it does not rebuild
	 * the set already on screen, and onSaveInstanceState saves it under "bao".
	 */
	private boolean mIsBaoType = false;
	ActionBar bar;
	Activity mActivity;
	/**
	 * Created only on a first launch, just before initData, which needs it. On later launches it
	 * stays null.
	 */
	private DBlite dBlite;

	/**
	 * Name of the preference file that holds the first-launch flag, followed by the key of that
	 * flag.
	 */
	private static String PREFERENCES = "StartUp";
	private static String PREFERENCE_IS_SHOW_DIALOG = "is_show_dialog";
	private class InitTask extends AsyncTask<Integer, Integer, Long>{
		protected Long doInBackground(Integer ...params) {
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
		@Override
		protected void onPostExecute(Long result) {

		}
	}

	/**
	 * Each tab has its own instance, which keeps the tab's fragment across selections so the same
	 * fragment comes back instead of a new one.
	 */
	public static class TabListener<T extends Fragment> implements ActionBar.TabListener{

		private final Activity mActivity;
		private final String mTag;
		private final Class<T> mClass;
		private final Bundle mArgs;
		/**
		 * Starts as whatever fragment the fragment manager already holds under this tag, or null,
		 * and is set again on the first selection.
		 */
		private Fragment mFragment;
		public TabListener(Activity activity, String tag, Class<T> clz) {
			this(activity, tag, clz, null);
		}


		public TabListener(Activity activity, String tag, Class<T> clz, Bundle args) {
			mActivity = activity;
			mTag = tag;
			mClass = clz;
			// The fragment receives a fresh bundle holding a copy of args, if any, plus the BAO
			// and BUNDLE_KEY entries.
			mArgs = (args != null) ? new Bundle(args) : new Bundle();
			// Only these five faction tags get BAO = "shili"; every other tag gets "bao". For
			// example, "wu" gives BAO = shili and BUNDLE_KEY = wu, while "feng" gives BAO = bao
			// and BUNDLE_KEY = feng.
			if (mTag.equals("wei")
					|| mTag.equals("shu")
					|| mTag.equals("wu")
					|| mTag.equals("qun")
					|| mTag.equals("shen")) {
				mArgs.putString("BAO", "shili");
			}
			else{
				mArgs.putString("BAO", "bao");
			}
			mArgs.putString("BUNDLE_KEY", mTag);
			// 已存在且未分离的Fragment先分离
			mFragment = mActivity.getFragmentManager().findFragmentByTag(mTag);
			// The detached fragment stays known to the manager, and onTabSelected attaches it
			// again only when its own tab is picked.
			if (mFragment != null && !mFragment.isDetached()) {
				FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
				ft.detach(mFragment);
				ft.commit();
			}

		}

		@Override
		public void onTabSelected(Tab tab, FragmentTransaction ft) {
			// On first selection the fragment is built from the class name and mArgs and added to
			// the activity's content view under the tab tag, so findFragmentByTag can find it
			// later. After that the same instance is reattached, keeping its state.
			if (mFragment == null) {
				mFragment = Fragment.instantiate(mActivity, mClass.getName(), mArgs);
				ft.add(android.R.id.content, mFragment, mTag);
			}else {
				ft.attach(mFragment);

			}
		}

		@Override
		public void onTabUnselected(Tab tab, FragmentTransaction ft) {
			// Detaching rather than removing keeps the instance in the fragment manager so that
			// onTabSelected can reattach it.
			if (mFragment != null) {
				ft.detach(mFragment);
			}
		}

		/**
		 * Selecting the tab that is already active changes nothing.
		 */
		@Override
		public void onTabReselected(Tab tab, FragmentTransaction ft) {
		}

	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
		// The flag reads true until saveShowStartUp has run, so seeding happens once. The flag is
		// cleared only after initData returns; if an add call throws, the flag stays true and the
		// next launch seeds again.
		if (isShowStartUp(this)) {
			if (dBlite == null) {
				dBlite = new DBlite(this);
			}
			initData();
			saveShowStartUp(this);
		}

		bar = getActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
        		| ActionBar.DISPLAY_SHOW_TITLE);
		// With no saved state, or with "bao" saved as false, the faction set is built and
		// mIsBaoType keeps its default of false.
		if (savedInstanceState != null && savedInstanceState.getBoolean("bao")) {
			addBaoTabs();
			mIsBaoType = true;
		} else {
			addShiliTabs();
		}

		// The saved index is applied to the tab set that was shown when the state was saved.
		if (savedInstanceState != null)
			bar.setSelectedNavigationItem(savedInstanceState.getInt("tab", 0));
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("test", "configure");
	}


    /**
     * Adds tabs in a fixed order, so indices 0 to 4 are wei, shu, wu, qun and shen. The saved
     * "tab" index relies on that order. The tags are exactly the five that TabListener maps to
     * "shili".
     */
    private void addShiliTabs() {
        bar.addTab(bar.newTab().setText("魏")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "wei", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("蜀")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "shu", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("吴")
				.setTabListener(new TabListener<CursorLoaderListFragment>(this, "wu", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("群")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "qun", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("神")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "shen", CursorLoaderListFragment.class)));
    }

    /**
     * Adds nine tabs, indices 0 to 8, in the order shown. None of these tags is a faction tag, so
     * every fragment here receives BAO = "bao". The tags are pinyin or "sp" and "☆sp", while the
     * tab text is the label shown to the user.
     */
    private void addBaoTabs() {
        bar.addTab(bar.newTab().setText("标")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "biao", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("风")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "feng", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("火")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "huo", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("林")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "lin", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("山")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "shan", CursorLoaderListFragment.class)));

        bar.addTab(bar.newTab().setText("sp")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "sp", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("☆sp")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "☆sp", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("一将")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "yijiang", CursorLoaderListFragment.class)));
        bar.addTab(bar.newTab().setText("二将")
        		.setTabListener(new TabListener<CursorLoaderListFragment>(this, "erjiang", CursorLoaderListFragment.class)));


    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu supplies the menu_shili and menu_bao items that onOptionsItemSelected
		// handles.
		getMenuInflater().inflate(R.menu.main_opention, menu);
        return super.onCreateOptionsMenu(menu);
	}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isActionBtnSelected = true;
        // A set is rebuilt only when it actually changes; picking the set already shown leaves the
        // tabs and the selection alone. Rebuilding removes every tab and creates new TabListener
        // instances, whose constructors find and detach any fragment already stored under the same
        // tag. Items not handled here return false.
        switch (item.getItemId()) {
            case R.id.menu_shili:
            	if (mIsBaoType) {
            		bar.removeAllTabs();
					addShiliTabs();
                    mIsBaoType = false;
				}
                break;
            case R.id.menu_bao:
            	if (mIsBaoType == false) {
            		bar.removeAllTabs();
            		addBaoTabs();
                    mIsBaoType = true;
				}
                break;
            default:
            	isActionBtnSelected = false;
                break;
        }
        return isActionBtnSelected;
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This index is relative to the current set. onCreate uses "bao" to rebuild that set first
        // and then selects the tab. For example, index 7 with bao true reselects "yijiang".
        outState.putInt("tab", getActionBar().getSelectedNavigationIndex());
        outState.putBoolean("bao", mIsBaoType);
    }

	public static boolean isShowStartUp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		// The default of true covers a preference file that has no key yet, so a fresh install
		// counts as a first launch.
		return sp.getBoolean(PREFERENCE_IS_SHOW_DIALOG, true);
	}

	public static void saveShowStartUp(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean(PREFERENCE_IS_SHOW_DIALOG, false);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// isShowStartUp returns false immediately after this call.
		editor.apply();
	}



	/**
	 * The second value of each row is one of the five faction tags used by the faction tabs. The
	 * fifth value is the expansion label written as the tab's display text, such as 标 or 风.
	 */
	private void initData(){
		/*所有数据：名称，势力，英文名，称号，扩展包*/

		/*魏*/
		dBlite.add("曹操", "wei", "caocao", "魏武帝", "标");
		dBlite.add("夏侯惇", "wei", "xiahoudun", "独眼的罗刹", "标");
		dBlite.add("张辽", "wei", "zhangliao", "前将军", "标");
		dBlite.add("许褚", "wei", "xuchu", "虎痴", "标");
		dBlite.add("郭嘉", "wei", "guojia", "早夭的先知", "标");
		dBlite.add("甄姬", "wei", "zhenji", "薄幸的美人", "标");
		dBlite.add("司马懿", "wei", "simayi", "狼顾之鬼", "标");

		dBlite.add("曹仁", "wei", "caoren", "大将军", "风");
		dBlite.add("夏侯渊", "wei", "xiahouyuan", "疾行的猎豹", "风");

		dBlite.add("典韦", "wei", "dianwei", "古之恶来", "火");
		dBlite.add("荀彧", "wei", "xunyu", "王佐之才", "火");

		dBlite.add("徐晃", "wei", "xuhuang", "周亚夫之风", "林");
		dBlite.add("曹丕", "wei", "caopi", "霸业的继承者", "林");

		dBlite.add("邓艾", "wei", "dengai", "矫然的壮士", "山");
		dBlite.add("张郃", "wei", "zhanghe", "料敌机先", "山");


		// Rows of these special editions keep the character's own faction, so the same name can
		// appear under several factions. For example, 关羽 is filed under "wei" here with key
		// spguanyu, and under "shu" at the basic set with key guanyu.
		dBlite.add("杨修", "wei", "spyangxiu", "恃才放旷", "sp");
		dBlite.add("庞德", "wei", "sppangde", "抬榇之悟", "sp");
		dBlite.add("蔡文姬", "wei", "spcaiwenji", "金壁之才", "sp");
		dBlite.add("贾诩", "wei", "spjiaxu", "算无遗策", "sp");
		dBlite.add("关羽", "wei", "spguanyu", "汉寿亭候", "sp");
		// The same name can occur more than once in the data, and the third value tells the rows
		// apart. For example, 曹仁 is stored as caoren for 风 and as xingspcaoren for ☆sp.
		dBlite.add("曹仁", "wei", "xingspcaoren", "险不辞难", "☆sp");

		dBlite.add("于禁", "wei", "yujin", "魏武之刚", "一将");
		dBlite.add("曹植", "wei", "caozhi", "八斗之才", "一将");
		dBlite.add("张春华", "wei", "zhangchunhua", "冷血皇后", "一将");

		dBlite.add("曹彰", "wei", "caozhang", "黄须儿", "二将");
		dBlite.add("王异", "wei", "wangyi", "决意的巾帼", "二将");
		dBlite.add("荀攸", "wei", "xunyou", "曹魏的谋主", "二将");
		dBlite.add("钟会", "wei", "zhonghui", "桀骜的野心家", "二将");



		/*蜀*/
		dBlite.add("刘备", "shu", "liubei", "乱世的枭雄", "标");
		dBlite.add("关羽", "shu", "guanyu", "美髯公", "标");
		dBlite.add("张飞", "shu", "zhangfei", "万夫不当", "标");
		dBlite.add("诸葛亮", "shu", "zhugeliang", "迟暮的丞相", "标");
		dBlite.add("赵云", "shu", "zhaoyun", "少年将军", "标");
		dBlite.add("马超", "shu", "machao", "一骑当千", "标");
		dBlite.add("黄月英", "shu", "huangyueying", "归隐的杰女", "标");

		dBlite.add("魏延", "shu", "weiyan", "嗜血的独狼", "风");
		dBlite.add("黄忠", "shu", "huangzhong", "老当益壮", "风");

		dBlite.add("诸葛亮", "shu", "huozhugeliang", "卧龙", "火");
		dBlite.add("庞统", "shu", "pangtong", "凤雏", "火");

		dBlite.add("祝融", "shu", "zhurong", "野性的女王", "林");
		dBlite.add("孟获", "shu", "menghuo", "南蛮入侵", "林");

		dBlite.add("姜维", "shu", "jiangwei", "龙的衣钵", "山");
		dBlite.add("刘禅", "shu", "liushan", "无为的真命主", "山");

		dBlite.add("孙尚香", "shu", "spsunshangxiang", "梦醉良缘", "sp");
		dBlite.add("刘备", "shu", "xingspliubei", "乱世的枭雄", "☆sp");
		dBlite.add("张飞", "shu", "xingspzhangfei", "横矛立马", "☆sp");

		dBlite.add("马谡", "shu", "masu", "怀才自负", "一将");
		dBlite.add("徐庶", "shu", "xushu", "忠孝的侠士", "一将");
		dBlite.add("法正", "shu", "fazheng", "蜀汉的辅翼", "一将");

		dBlite.add("关兴&张苞", "shu", "guanxingzhangbao", "将门虎子", "二将");
		dBlite.add("廖化", "shu", "liaohua", "历尽沧桑", "二将");
		dBlite.add("马岱", "shu", "madai", "临危受命", "二将");


		/*吴*/
		dBlite.add("孙权", "wu", "sunquan", "年轻的贤君", "标");
		dBlite.add("孙尚香", "wu", "sunshangxiang", "弓腰姬", "标");
		dBlite.add("甘宁", "wu", "ganning", "锦帆游侠", "标");
		dBlite.add("吕蒙", "wu", "lvmeng", "白衣渡江", "标");
		dBlite.add("黄盖", "wu", "huanggai", "轻身为国", "标");
		dBlite.add("周瑜", "wu", "zhouyu", "大都督", "标");
		dBlite.add("大乔", "wu", "daqiao", "矜持之花", "标");
		dBlite.add("陆逊", "wu", "luxun", "儒生雄才", "标");

		dBlite.add("周泰", "wu", "zhoutai", "历战之躯", "风");
		dBlite.add("小乔", "wu", "xiaoqiao", "矫情之花", "风");

		dBlite.add("太史慈", "wu", "taishici", "笃烈之士", "火");
		dBlite.add("孙坚", "wu", "sunjian", "武烈帝", "林");
		dBlite.add("鲁肃", "wu", "lusu", "独断的外交家", "林");

		dBlite.add("张昭&张纮", "wu", "zhangzhaozhanghong", "经天纬地", "山");
		dBlite.add("孙策", "wu", "sunce", "江东的小霸王", "山");

		dBlite.add("吕蒙", "wu", "xingsplvmeng", "国士之风", "☆sp");
		dBlite.add("吴国太", "wu", "wuguotai", "武烈皇后", "一将");
		dBlite.add("凌统", "wu", "lingtong", "豪情烈胆", "一将");
		dBlite.add("徐盛", "wu", "xusheng", "江东的铁壁", "一将");

		dBlite.add("程普", "wu", "chengpu", "三朝虎臣", "二将");
		dBlite.add("韩当", "wu", "handang", "石城侯", "二将");
		dBlite.add("步练师", "wu", "bulianshi", "无冕之后", "二将");



		/*群*/
		dBlite.add("华佗", "qun", "huatuo", "神医", "标");
		dBlite.add("吕布", "qun", "lvbu", "武的化身", "标");
		dBlite.add("貂蝉", "qun", "diaochan", "绝世的舞姬", "标");

		dBlite.add("张角", "qun", "zhangjiao", "天公将军", "风");
		dBlite.add("于吉", "qun", "yuji", "太平道人", "风");

		dBlite.add("庞德", "qun", "pangde", "人马一体", "火");
		dBlite.add("颜良&文丑", "qun", "yanliangwenchou", "虎狼兄弟", "火");

		dBlite.add("袁绍", "qun", "yuanshao", "高贵的名门", "火");
		dBlite.add("董卓", "qun", "dongzhuo", "魔王", "林");
		dBlite.add("贾诩", "qun", "qunjiaxu", "冷酷的毒士", "林");
		dBlite.add("左慈", "qun", "zuoci", "迷之仙人", "山");
		dBlite.add("蔡文姬", "qun", "caiwenji", "异乡的孤女", "山");

		dBlite.add("公孙瓒", "qun", "spgongsunzan", "白马将军", "sp");
		dBlite.add("貂蝉", "qun", "spdiaochan", "绝世的舞姬", "sp");
		dBlite.add("袁术", "qun", "spyuanshu", "仲家帝", "sp");
		dBlite.add("马超", "qun", "spmachao", "西凉的猛狮", "sp");
		dBlite.add("庞统", "qun", "xingsppangtong", "荆楚之高俊", "☆sp");
		dBlite.add("赵云", "qun", "xingspzhaoyun", "白马先锋", "☆sp");
		dBlite.add("貂蝉", "qun", "xingspdiaochan", "暗黑的傀儡师", "☆sp");

		dBlite.add("陈宫", "qun", "chengong", "刚直壮烈", "一将");
		dBlite.add("高顺", "qun", "gaoshun", "攻无不克", "一将");

		dBlite.add("华雄", "qun", "huaxiong", "魔将", "二将");
		dBlite.add("刘表", "qun", "liubiao", "跨蹈汉南", "二将");



		/*神*/
		dBlite.add("神关羽", "shen", "shenguanyu", "鬼神再临", "风");
		dBlite.add("神吕蒙", "shen", "shenlvmeng", "圣光之国士", "风");

		dBlite.add("神周瑜", "shen", "shenzhouyu", "赤壁的火神", "火");
		dBlite.add("神诸葛亮", "shen", "shenzhugeliang", "赤壁的妖术师", "火");


		dBlite.add("神吕布", "shen", "shenlvbu", "修罗之道", "林");
		dBlite.add("神曹操", "shen", "shencaocao", "超世之英杰", "林");

		dBlite.add("神司马懿", "shen", "shensimayi", "晋国之祖", "山");
		dBlite.add("神赵云", "shen", "shenzhaoyun", "神威如龙", "山");

		// These two rows share the name, faction and expansion and differ only in key and title,
		// so the name alone does not identify a row.
		dBlite.add("吕布", "shen", "splvbuzhuangtai1", "最强神话", "sp");
		dBlite.add("吕布", "shen", "splvbuzhuangtai2", "暴怒的战神", "sp");
	}

}
