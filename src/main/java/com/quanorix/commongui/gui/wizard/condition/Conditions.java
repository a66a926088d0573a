package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.action.Actions;
import com.quanorix.commongui.gui.wizard.expression.Expression;
import com.quanorix.commongui.gui.wizard.expression.ExpressionListEmpty;
import com.quanorix.commongui.gui.wizard.expression.Expressions;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.List;

/**
 * Factory for wizard conditions. Built conditions query commands, settings and licensing again on
 * every evaluation.
 */
public class Conditions
{
	public static Condition and(Condition... andConditions)
	{
		return new And(andConditions);
	}

	/**
	 * Sends the command without data on every evaluation and compares the reply to value. A null
	 * reply matches only a null value.
	 */
	public static <T> Condition commandReplyEquals(CmdCodeItem cmdCode, T value)
	{
		return equals(Expressions.actionResult(Actions.<T> command(cmdCode)), Expressions.constant(value));
	}

	public static <T> Condition equals(Expression<T> expression1, Expression<T> expression2)
	{
		return new Equals<T>(expression1, expression2);
	}

	/**
	 * A null result from the expression counts as false.
	 */
	public static <T> Condition fromExpression(Expression<Boolean> conditionExpression)
	{
		return new FromExpression(conditionExpression);
	}

	/**
	 * Evaluates to true for freemium product mode, otherwise false.
	 */
	public static Condition isFremiumMode()
	{
		return new IsFeatureSetCondition(FeatureSet.FREE);
	}

	/**
	 * Evaluates to true if no license key was activated, otherwise false.
	 */
	public static Condition isNoLicense()
	{
		return new IsFeatureSetCondition(FeatureSet.UNDEFINED);
	}

	/**
	 * Evaluates to true for premium product mode, otherwise false.
	 */
	public static Condition isPremiumMode()
	{
		return new IsFeatureSetCondition(FeatureSet.PREMIUM);
	}

	/**
	 * Returns if there is a trial license available.
	 */
	public static Condition isTrialAvailable()
	{
		return new IsTrialLicenseAvailableCondition();
	}

	/**
	 * True for premium or freemium mode. Any other feature set, including undefined, gives false.
	 */
	public static Condition isValidLicence()
	{
		return or(isPremiumMode(), isFremiumMode());
	}

	/**
	 * Compares the cached last event data. No command is sent.
	 */
	public static <T> Condition lastEventStatusEquals(CacheableEventCodeItem<T> eventCode, T value)
	{
		return equals(Expressions.actionResult(Actions.<T> lastEventStatus(eventCode)), Expressions.constant(value));
	}

	/**
	 * Evaluates to true when permissions.filter-out-available returns a non-empty list, i.e. some of the given
	 * permissions are not available, otherwise false.
	 */
	@SuppressWarnings("rawtypes")
	public static Condition missingRequiredPermissions(List<String> permissions)
	{
		// Sends the permissions as command data on every evaluation. For example, if A and B are
		// asked and only B is unavailable, the reply [B] is non-empty, so the condition is true.
		final Expression<List> expression = Expressions.<List> actionResult(Actions.command(CmdCode.PERMISSIONS_FILTER_OUT_AVAILABLE, Expressions.constant(permissions)));

		return not(fromExpression(new ExpressionListEmpty(expression)));
	}

	public static Condition not(Condition condition)
	{
		return new Not(condition);
	}

	public static Condition or(Condition... orConditions)
	{
		return new Or(orConditions);
	}

	/**
	 * The parameter is cast to T unchecked before the comparison.
	 */
	public static <T> Condition parameterValueEquals(IWizardExecutionContext.Key parameterKey, T value)
	{
		return Conditions.equals(Expressions.<T> parameterValue(parameterKey), Expressions.constant(value));
	}

	/**
	 * Returns true when the runtime value with specified key equals value.
	 */
	public static <T> Condition runtimeEquals(IWizardExecutionContext.Key runtimeKey, T value)
	{
		return Conditions.equals(Expressions.<T> runtimeValue(runtimeKey), Expressions.constant(value));
	}

	/**
	 * Checks whether the the serializable list setting key item is empty.
	 */
	public static <T extends ISerializableListItem> Condition settingListEmpty(SettingKeyItem<T> keyItem)
	{
		return new SettingsListEmpty<T>(keyItem);
	}

	/**
	 * Checks whether the setting key item is set.
	 */
	public static <T> Condition settingSet(SettingKeyItem<T> keyItem)
	{
		// The setting's value type plays no part in this check.
		return new IsSettingSet(keyItem);
	}

	/**
	 * Checks whether the string setting key item is un-set(returns null) or is set to empty string.
	 */
	public static Condition settingStringEmpty(SettingKeyItem<String> keyItem)
	{
		return new SettingStringEmpty(keyItem);
	}

	/**
	 * Checks whether the string setting key item is set to non-empty string.
	 */
	public static Condition settingStringNotEmpty(SettingKeyItem<String> keyItem)
	{
		// True only when the setting is neither null nor an empty string.
		return not(new SettingStringEmpty(keyItem));
	}
}
