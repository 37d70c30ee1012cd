/*
 * Implements Kotlin's two-argument function so one instance, fixed to an index at construction,
 * can be invoked with a Composer and an int of change bits. invoke casts both arguments and picks
 * a branch by index. Each branch either emits content or, when composer.O returns false, calls
 * composer.R() instead. Label branches resolve a string resource through gy1.B and pass the text
 * to po2.b. The other branches pass an image value to is0.a, and four of them build a vector on
 * first use and keep it in a static field that every later call reuses.
 */
package unnamed;

import com.valnonex.todosian.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Each index selects one settings label or icon composable.
public final class SettingsIconComposable implements Function2<Object, Object, Object> {
	/**
	 * Set once and never changed, so one instance always takes the same branch. Any value outside
	 * 0 to 28, including negatives, reaches the default branch, which emits the same thing as case
	 * 26.
	 */
	public final int index;
	public SettingsIconComposable (int index) {
		this.index = index;
	}
	
	/**
	 * Always returns Unit whichever branch ran, so callers get the same result whether content
	 * was emitted or skipped.
	 */
	@Override
	public final Object invoke (Object p1, Object p2) {
		// p1 must be a Composer and p2 a non-null Integer. Otherwise the cast or the unboxing
		// throws before any branch runs.
		Composer composer = (Composer) p1;
		int changed = (Integer) p2;
		switch (this.index) {
			case 0:
			// Every branch uses this same test. For example, changed = 2 gives O(0, false),
			// changed = 3 gives O(1, true) and changed = 0 gives O(0, true).
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// Every label branch passes these same trailing arguments, ending in 262142; only
				// the string resource id differs between them.
				po2.b(gy1.B(R.string.settings_theme_mode, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 1:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// The static field is null until the first build below. After that, every instance
				// taking this case reuses the stored vector.
				rs0 icon = s60.b;
				// build the vector once and cache it
				if (icon == null) {
					// The builder is named after the icon and given 24 for all four size
					// arguments, the same as the other three vector builds.
					qs0 builder = new qs0("Filled.ColorLens", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					ag2 fill = new ag2(fu.b);
					dq1 path = new dq1();
					path.i(12.0F, 3.0F);
					path.d(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
					path.k(4.03F, 9.0F, 9.0F, 9.0F);
					path.d(0.83F, 0.0F, 1.5F, -0.67F, 1.5F, -1.5F);
					path.d(0.0F, -0.39F, -0.15F, -0.74F, -0.39F, -1.01F);
					path.d(-0.23F, -0.26F, -0.38F, -0.61F, -0.38F, -0.99F);
					path.d(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
					path.g(16.0F, 16.0F);
					path.d(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
					path.d(0.0F, -4.42F, -4.03F, -8.0F, -9.0F, -8.0F);
					path.b();
					path.i(6.5F, 12.0F);
					path.d(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
					path.j(5.67F, 9.0F, 6.5F, 9.0F);
					path.j(8.0F, 9.67F, 8.0F, 10.5F);
					path.j(7.33F, 12.0F, 6.5F, 12.0F);
					path.b();
					path.i(9.5F, 8.0F);
					path.c(8.67F, 8.0F, 8.0F, 7.33F, 8.0F, 6.5F);
					path.j(8.67F, 5.0F, 9.5F, 5.0F);
					path.k(1.5F, 0.67F, 1.5F, 1.5F);
					path.j(10.33F, 8.0F, 9.5F, 8.0F);
					path.b();
					path.i(14.5F, 8.0F);
					path.d(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
					path.j(13.67F, 5.0F, 14.5F, 5.0F);
					path.k(1.5F, 0.67F, 1.5F, 1.5F);
					path.j(15.33F, 8.0F, 14.5F, 8.0F);
					path.b();
					path.i(17.5F, 12.0F);
					path.d(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
					path.j(16.67F, 9.0F, 17.5F, 9.0F);
					path.k(1.5F, 0.67F, 1.5F, 1.5F);
					path.k(-0.67F, 1.5F, -1.5F, 1.5F);
					path.b();
					// The path's accumulated list path.a is added with its fill before builder.b()
					// runs, so the stored vector includes it.
					qs0.a(builder, path.a, fill);
					icon = builder.b();
					// Storing the result makes later invocations skip the whole build, for this
					// instance and every other.
					s60.b = icon;
				}
				// The 48 and 12 here are passed by every is0.a call that has no colour argument.
				// The hs.D() branches pass a colour and 4 instead.
				is0.a(icon, null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 2:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// The colour is the field s of the value composer.j(qu.a) returns, cast to ou.
				// Cases 12, 23 and 27 repeat this exact call.
				is0.a(hs.D(), null, null, ((ou) composer.j(qu.a)).s, composer, 48, 4);
			} else {
				composer.R();
			}
			break;
			case 3:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_folder, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 4:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_dynamic_color, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 5:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// Cached the same way as case 1, but in px1.b.
				rs0 icon = px1.b;
				// build the vector once and cache it
				if (icon == null) {
					qs0 builder = new qs0("Filled.ViewDay", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					ag2 fill = new ag2(fu.b);
					dq1 path = new dq1();
					path.i(2.0F, 21.0F);
					path.f(19.0F);
					path.m(-3.0F);
					path.e(2.0F);
					path.m(3.0F);
					path.b();
					path.i(20.0F, 8.0F);
					path.e(3.0F);
					path.d(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
					path.m(6.0F);
					path.d(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
					path.f(17.0F);
					path.d(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
					path.l(9.0F);
					path.d(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
					path.b();
					path.i(2.0F, 3.0F);
					path.m(3.0F);
					path.f(19.0F);
					path.l(3.0F);
					path.e(2.0F);
					path.b();
					qs0.a(builder, path.a, fill);
					icon = builder.b();
					px1.b = icon;
				}
				is0.a(icon, null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 6:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_reset_folder_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 7:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_show_daily_focus, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 8:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_show_daily_focus_subtitle, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 9:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// Cases 11, 16 and 20 make this identical call.
				is0.a(s60.x(), null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 10:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_daily_focus_mode, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 11:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(s60.x(), null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 12:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(hs.D(), null, null, ((ou) composer.j(qu.a)).s, composer, 48, 4);
			} else {
				composer.R();
			}
			break;
			case 13:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// Cached the same way as case 1, but in ts.a.
				rs0 icon = ts.a;
				// build the vector once and cache it
				if (icon == null) {
					qs0 builder = new qs0("Filled.Folder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					ag2 fill = new ag2(fu.b);
					dq1 path = new dq1();
					path.i(10.0F, 4.0F);
					path.e(4.0F);
					path.d(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
					path.g(2.0F, 18.0F);
					path.d(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
					path.f(16.0F);
					path.d(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
					path.l(8.0F);
					path.d(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
					path.f(-8.0F);
					path.h(-2.0F, -2.0F);
					path.b();
					qs0.a(builder, path.a, fill);
					icon = builder.b();
					ts.a = icon;
				}
				is0.a(icon, null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 14:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_enable_tasks_plugin_support, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 15:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_enable_tasks_plugin_support_subtitle, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 16:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(s60.x(), null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 17:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_reset_folder_body, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 18:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_tasks_plugin_ui_emojis, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 19:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_tasks_plugin_ui_emojis_subtitle, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 20:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(s60.x(), null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 21:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_reminder_time, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 22:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// Cached the same way as case 1, but in da2.a.
				rs0 icon = da2.a;
				// build the vector once and cache it
				if (icon == null) {
					qs0 builder = new qs0("Filled.Schedule", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					long color;
					// The colour is kept in a local so the second group below gets a fill built
					// from the same value.
					ag2 fill = new ag2(color = fu.b);
					dq1 path = new dq1();
					path.i(11.99F, 2.0F);
					path.c(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
					path.k(4.47F, 10.0F, 9.99F, 10.0F);
					path.c(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
					path.j(17.52F, 2.0F, 11.99F, 2.0F);
					path.b();
					path.i(12.0F, 20.0F);
					path.d(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
					path.k(3.58F, -8.0F, 8.0F, -8.0F);
					path.k(8.0F, 3.58F, 8.0F, 8.0F);
					path.k(-3.58F, 8.0F, -8.0F, 8.0F);
					path.b();
					qs0.a(builder, path.a, fill);
					ag2 handsFill = new ag2(color);
					// Seven nodes go into a list sized for 32. The list is built directly rather
					// than through dq1.
					ArrayList nodes = new ArrayList<>(32);
					nodes.add(new kq1(12.5F, 7.0F));
					nodes.add(new iq1(11.0F));
					nodes.add(new wq1(6.0F));
					nodes.add(new rq1(5.25F, 3.15F));
					nodes.add(new rq1(0.75F, -1.23F));
					nodes.add(new rq1(-4.5F, -2.67F));
					nodes.add(gq1.c);
					// This second qs0.a call gives the builder two groups, first the path and then
					// this node list, each with its own fill object.
					qs0.a(builder, nodes, handsFill);
					icon = builder.b();
					da2.a = icon;
				}
				is0.a(icon, null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 23:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(hs.D(), null, null, ((ou) composer.j(qu.a)).s, composer, 48, 4);
			} else {
				composer.R();
			}
			break;
			case 24:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_change_folder, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 25:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_category_sort, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			case 26:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				// Identical to the default branch, so index 26 and any out-of-range index render
				// the same result.
				is0.a(gy1.o(), null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
			case 27:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(hs.D(), null, null, ((ou) composer.j(qu.a)).s, composer, 48, 4);
			} else {
				composer.R();
			}
			break;
			case 28:
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				po2.b(gy1.B(R.string.settings_todo_grouping, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
			} else {
				composer.R();
			}
			break;
			default:
			// Reached for every index other than 0 to 28.
			if (composer.O(changed & 1, (changed & 3) != 2)) {
				is0.a(gy1.o(), null, null, 0L, composer, 48, 12);
			} else {
				composer.R();
			}
			break;
		}
		return Unit.INSTANCE;
	}
}
