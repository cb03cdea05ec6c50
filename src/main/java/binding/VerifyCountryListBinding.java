/*
 * Inflates activity_verify_country_list and wraps its search field, the search-cancel container
 * and its label, the country RecyclerView and the no-result text. inflate requires seven child
 * IDs, checked in order, and builds the binding only when all are found; the first missing ID is
 * named in a NullPointerException. Unlike most layouts here, no layout_power view is looked up or
 * bound.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.ui.widget.CustomNaviBar;

public final class VerifyCountryListBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final EditText etSearch;

	@NonNull
	public final ConstraintLayout layoutSearchCancel;

	@NonNull
	public final RecyclerView rvCountrySection;

	@NonNull
	public final TextView tvSearchCancel;

	@NonNull
	public final TextView tvSearchNoResult;

	public VerifyCountryListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
			@NonNull ConstraintLayout layoutSearchCancel, @NonNull RecyclerView rvCountrySection,
			@NonNull TextView tvSearchCancel, @NonNull TextView tvSearchNoResult) {
		this.rootView = rootView;
		this.etSearch = etSearch;
		this.layoutSearchCancel = layoutSearchCancel;
		this.rvCountrySection = rvCountrySection;
		this.tvSearchCancel = tvSearchCancel;
		this.tvSearchNoResult = tvSearchNoResult;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static VerifyCountryListBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflated without a parent, so the returned root stays detached until the caller attaches
		// it.
		View root = inflater.inflate(R.layout.activity_verify_country_list, null, false);
		int id;
		missingId: {
			id = R.id.et_search;
			EditText etSearch = (EditText) ViewBindings.findChildViewById(root, id);
			if (etSearch == null) {
				break missingId;
			}

			id = R.id.layout_search_cancel;
			// layout_search_cancel is cast to ConstraintLayout, so the XML element under that ID
			// must be a ConstraintLayout or a subclass of it, or a ClassCastException is thrown.
			ConstraintLayout layoutSearchCancel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
			if (layoutSearchCancel == null) {
				break missingId;
			}

			id = R.id.rv_country_section;
			RecyclerView rvCountrySection = (RecyclerView) ViewBindings.findChildViewById(root, id);
			if (rvCountrySection == null) {
				break missingId;
			}

			// tv_notice, and verify_id_card_title further down, must exist for inflate to succeed,
			// but neither is kept in a field.
			id = R.id.tv_notice;
			TextView tvNotice = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNotice == null) {
				break missingId;
			}

			id = R.id.tv_search_cancel;
			TextView tvSearchCancel = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvSearchCancel == null) {
				break missingId;
			}

			id = R.id.tv_search_no_result;
			TextView tvSearchNoResult = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvSearchNoResult == null) {
				break missingId;
			}

			id = R.id.verify_id_card_title;
			CustomNaviBar verifyIdCardTitle = (CustomNaviBar) ViewBindings.findChildViewById(root, id);
			if (verifyIdCardTitle == null) {
				break missingId;
			}

			// The root cast requires the layout's top element to be a ConstraintLayout.
			return new VerifyCountryListBinding((ConstraintLayout) root, etSearch, layoutSearchCancel,
					rvCountrySection, tvSearchCancel, tvSearchNoResult);
		}
		// id still holds the ID of the failed lookup, so the message names, for example,
		// rv_country_section when that is the first one absent.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
