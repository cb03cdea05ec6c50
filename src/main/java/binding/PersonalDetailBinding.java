/*
 * Inflates activity_personal_detail and keeps thirteen of its child views, plus the
 * ConstraintLayout root, in final fields so a screen can reach them without repeated lookups. The
 * static inflate method is the entry point. It builds the view tree and checks twenty-three child
 * IDs in a fixed order. Only when every ID resolves does it call the constructor with the views it
 * keeps. A missing ID ends the checks at once and becomes a NullPointerException naming that ID,
 * and getRoot hands back the inflated root for the caller to attach.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.ui.widget.CustomNaviBar;
import network.mintex.module_kyc.ui.widget.CustomProgressBar;
import network.mintex.module_kyc.ui.widget.CustomTextInput;

public final class PersonalDetailBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final CustomTextInput dateOfBirthInput;

	@NonNull
	public final CustomTextInput firstNameInput;

	@NonNull
	public final CustomTextInput issueDateInput;

	@NonNull
	public final CustomTextInput lastNameInput;

	@NonNull
	public final CustomTextInput middleNameInput;

	@NonNull
	public final CustomTextInput numberInput;

	@NonNull
	public final CustomTextInput validUntilInput;

	@NonNull
	public final View genderErrorBg;

	@NonNull
	public final CustomProgressBar processBar;

	@NonNull
	public final TextView confirmText;

	@NonNull
	public final TextView currentDocumentTypeText;

	@NonNull
	public final TextView currentGenderText;

	@NonNull
	public final TextView genderErrorInfoText;

	public PersonalDetailBinding(@NonNull ConstraintLayout rootView,
			@NonNull CustomTextInput dateOfBirthInput, @NonNull CustomTextInput firstNameInput,
			@NonNull CustomTextInput issueDateInput, @NonNull CustomTextInput lastNameInput,
			@NonNull CustomTextInput middleNameInput, @NonNull CustomTextInput numberInput,
			@NonNull CustomTextInput validUntilInput, @NonNull View genderErrorBg,
			@NonNull CustomProgressBar processBar, @NonNull TextView confirmText,
			@NonNull TextView currentDocumentTypeText, @NonNull TextView currentGenderText,
			@NonNull TextView genderErrorInfoText) {
		this.rootView = rootView;
		this.dateOfBirthInput = dateOfBirthInput;
		this.firstNameInput = firstNameInput;
		this.issueDateInput = issueDateInput;
		this.lastNameInput = lastNameInput;
		this.middleNameInput = middleNameInput;
		this.numberInput = numberInput;
		this.validUntilInput = validUntilInput;
		this.genderErrorBg = genderErrorBg;
		this.processBar = processBar;
		this.confirmText = confirmText;
		this.currentDocumentTypeText = currentDocumentTypeText;
		this.currentGenderText = currentGenderText;
		this.genderErrorInfoText = genderErrorInfoText;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static PersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent and attachToRoot false, the layout's own root comes back unattached,
		// so the caller must attach getRoot itself.
		View root = inflater.inflate(R.layout.activity_personal_detail, null, false);
		// Holds the ID being looked up. After a break it still names the view that was not found,
		// and that is the ID the error message reports.
		int id;
		// This labeled block is the single exit for every failed lookup: each break skips the
		// remaining lookups and the return and lands on the exception below. Lookups run top to
		// bottom, so when several IDs are missing only the first in this order is reported.
		missingId: {
			id = R.id.cti_date_of_birth;
			// If a view with this ID exists but has another type, the cast throws
			// ClassCastException rather than the missing-ID error.
			CustomTextInput dateOfBirthInput = (CustomTextInput) ViewBindings.findChildViewById(root,
					id);
			if (dateOfBirthInput == null) {
				break missingId;
			}

			// Example: if cti_first_name is absent, id is R.id.cti_first_name when the break runs,
			// and the message names cti_first_name even though cti_date_of_birth was already
			// found.
			id = R.id.cti_first_name;
			CustomTextInput firstNameInput = (CustomTextInput) ViewBindings.findChildViewById(root,
					id);
			if (firstNameInput == null) {
				break missingId;
			}

			id = R.id.cti_issue_date;
			CustomTextInput issueDateInput = (CustomTextInput) ViewBindings.findChildViewById(root,
					id);
			if (issueDateInput == null) {
				break missingId;
			}

			id = R.id.cti_last_name;
			CustomTextInput lastNameInput = (CustomTextInput) ViewBindings.findChildViewById(root,
					id);
			if (lastNameInput == null) {
				break missingId;
			}

			id = R.id.cti_middle_name;
			CustomTextInput middleNameInput = (CustomTextInput) ViewBindings.findChildViewById(root,
					id);
			if (middleNameInput == null) {
				break missingId;
			}

			id = R.id.cti_number;
			CustomTextInput numberInput = (CustomTextInput) ViewBindings.findChildViewById(root, id);
			if (numberInput == null) {
				break missingId;
			}

			id = R.id.cti_valid_until;
			CustomTextInput validUntilInput = (CustomTextInput) ViewBindings.findChildViewById(root,
					id);
			if (validUntilInput == null) {
				break missingId;
			}

			// The document-type error background gets no field, while the gender error background
			// does, but it must still exist: removing it from the XML makes inflate throw.
			id = R.id.document_type_error_bg;
			View documentTypeErrorBg = ViewBindings.findChildViewById(root, id);
			if (documentTypeErrorBg == null) {
				break missingId;
			}

			id = R.id.gender_error_bg;
			View genderErrorBg = ViewBindings.findChildViewById(root, id);
			if (genderErrorBg == null) {
				break missingId;
			}

			id = R.id.iv_light;
			ImageView ivLight = (ImageView) ViewBindings.findChildViewById(root, id);
			if (ivLight == null) {
				break missingId;
			}

			id = R.id.layout_power;
			View layoutPower = ViewBindings.findChildViewById(root, id);
			if (layoutPower == null) {
				break missingId;
			}
			// The layout_power view is passed to PoweredByBinding.bind as soon as it is found, so
			// that call runs before any later ID is checked.
			PoweredByBinding.bind(layoutPower);

			id = R.id.personal_detail_title;
			CustomNaviBar personalDetailTitle = (CustomNaviBar) ViewBindings.findChildViewById(root, id);
			if (personalDetailTitle == null) {
				break missingId;
			}

			id = R.id.processbar;
			// R.id.processbar becomes the processBar field; field names here do not always match
			// the IDs they come from.
			CustomProgressBar processBar = (CustomProgressBar) ViewBindings.findChildViewById(root, id);
			if (processBar == null) {
				break missingId;
			}

			id = R.id.tv_confirm;
			TextView confirmText = (TextView) ViewBindings.findChildViewById(root, id);
			if (confirmText == null) {
				break missingId;
			}

			id = R.id.tv_current_document_type;
			TextView currentDocumentTypeText = (TextView) ViewBindings.findChildViewById(root, id);
			if (currentDocumentTypeText == null) {
				break missingId;
			}

			id = R.id.tv_current_gender;
			TextView currentGenderText = (TextView) ViewBindings.findChildViewById(root, id);
			if (currentGenderText == null) {
				break missingId;
			}

			id = R.id.tv_document_type_error_info;
			TextView documentTypeErrorInfoText = (TextView) ViewBindings.findChildViewById(root, id);
			if (documentTypeErrorInfoText == null) {
				break missingId;
			}

			id = R.id.tv_document_type_title;
			TextView documentTypeTitleText = (TextView) ViewBindings.findChildViewById(root, id);
			if (documentTypeTitleText == null) {
				break missingId;
			}

			id = R.id.tv_gender_error_info;
			TextView genderErrorInfoText = (TextView) ViewBindings.findChildViewById(root, id);
			if (genderErrorInfoText == null) {
				break missingId;
			}

			id = R.id.tv_gender_title;
			TextView genderTitleText = (TextView) ViewBindings.findChildViewById(root, id);
			if (genderTitleText == null) {
				break missingId;
			}

			id = R.id.tv_notice;
			TextView tvNotice = (TextView) ViewBindings.findChildViewById(root, id);
			if (tvNotice == null) {
				break missingId;
			}

			id = R.id.tv_personal_details_tip;
			TextView personalDetailsTipText = (TextView) ViewBindings.findChildViewById(root, id);
			if (personalDetailsTipText == null) {
				break missingId;
			}

			id = R.id.tv_tip;
			TextView tipText = (TextView) ViewBindings.findChildViewById(root, id);
			if (tipText == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout, so the layout's top-level element must be one.
			// Only thirteen of the twenty-three views found above reach the constructor.
			return new PersonalDetailBinding((ConstraintLayout) root, dateOfBirthInput, firstNameInput,
					issueDateInput, lastNameInput, middleNameInput, numberInput, validUntilInput,
					genderErrorBg, processBar, confirmText, currentDocumentTypeText,
					currentGenderText, genderErrorInfoText);
		}
		// getResourceName turns the numeric ID into its package:type/name form, so the message
		// shows a readable name rather than a raw integer.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
