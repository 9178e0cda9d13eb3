package galrolor.francelive.francelive.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.adapters.FLArticlePagerAdapter;
import galrolor.francelive.francelive.fragments.FLArticleFragment;
import galrolor.francelive.francelive.fragments.FLMainSearchFragment;
import galrolor.francelive.francelive.fragments.FLSettingsFragment;
import galrolor.francelive.francelive.fragments.FLTextsizeFragment;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.fragments.FLWebviewFragment;
import galrolor.francelive.francelive.sqlite.QueriesLibrary;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.utils.UserCategoriesPref;
import galrolor.francelive.francelive.views.FLNewsScrollView;

/**
 * Activité de base de l'application
 * Utilisée pour ajouter la prise en charge des fragments
 */
public class FLActivity extends AppCompatActivity {

	/**
	 * Fragments contenus dans l'activité
	 */
    public ArrayList<Fragment> historyFragment;


	/**
	 * Création de l'activité
	 * @param savedInstanceState Modèle d'instance sauvegardé
	 */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The history must exist before any fragment is pushed, and the push methods expect at
        // least one entry once the first fragment is set.
        historyFragment = new ArrayList<>();
        FLUtils.initConstant(this);
        QueriesLibrary.open(this);
    }

	/**
	 * Retrait d'un fragment
	 * @param fragment Fragment à retirer
	 * @param delayed Est-ce que le temps doit être ajouté avant le retrait du fragment
	 */
    public void removeFragment(final Fragment fragment, boolean delayed) {
        // The delayed removal happens 1000 ms later with the same fragment instance, even if the
        // history changed in the meantime.
        if(delayed) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeFragment(fragment);
                }
            }, 1000);
        } else {
            removeFragment(fragment);
        }
    }

	/**
	 * Retrait d'un fragment
	 * @param fragment Fragment à retirer
	 */
    public void removeFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        // The history entry is removed immediately, while the fragment itself is removed only when
        // the transaction commits. A delayed removal may run after the activity went to the
        // background, so the commit allows state loss.
        historyFragment.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

	/**
	 * Appel du bouton back
	 */
    @Override
    public void onBackPressed()
    {
       back(true);
    }

	/**
	 * Ajout d'un nouveau fragment
	 * @param fragment Fragment à ajouter
	 * @param anim Est-ce que la transition est animée
	 */
    public void pushFragment(Fragment fragment, boolean anim)
    {
		// Si le dernier fragment ne porte pas le même nom
        if(!historyFragment.get(historyFragment.size() - 1).getClass().getName().contentEquals(fragment.getClass().getName()))
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(anim) {
                fragmentTransaction.setCustomAnimations(R.anim.right_translate, R.anim.left_translate);
            }
            fragmentTransaction.add(R.id.mainFrame, fragment);
            fragmentTransaction.commit();
            historyFragment.add(fragment);
        }
    }

	/**
	 * Ajout d'un nouveau fragment en modal
	 * @param fragment Fragment modal à ajouter
	 * @param anim Est-ce que la transition est animée
	 */
	public void pushModalFragment(Fragment fragment, boolean anim)
	{
		// Si le dernier fragment ne porte pas le même nom
		if(!historyFragment.get(historyFragment.size() - 1).getClass().getName().contentEquals(fragment.getClass().getName()))
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if(anim) {
				fragmentTransaction.setCustomAnimations(R.anim.bottom_translate, R.anim.top_translate);
			}
			fragmentTransaction.add(R.id.mainSearchFrame, fragment);
			fragmentTransaction.commit();
			historyFragment.add(fragment);
		}
	}

	/**
	 * Retour du fragment modal actuel
	 * @param anim Est-ce que la transition est animée
	 */
	public void backModalFragment(boolean anim)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if(anim) {
			fragmentTransaction.setCustomAnimations(R.anim.top_translate_back, R.anim.bottom_translate_back);
		}
		// The top fragment is removed both from the transaction and from the history before the
		// new top is read, so the list must hold at least two entries here.
		fragmentTransaction.remove(historyFragment.get(historyFragment.size() - 1));
		historyFragment.remove(historyFragment.size() - 1);

		Fragment fragmentToGo = historyFragment.get(historyFragment.size() - 1);
		if(fragmentToGo instanceof FLTimelineFragment) {
			// The timeline reloads only when the user's category choice has changed. It reloads
			// before the transaction commits, while the removal of the modal is still pending.
			if(UserCategoriesPref.INSTANCE.loadUserCategoryHasChanged(this)) {
				((FLTimelineFragment)fragmentToGo).reloadDatas(true);
			}
		}
		fragmentTransaction.commit();
	}

	/**
	 * Remplacement d'un fragment
	 * @param fragment Fragment de remplacement
	 * @param anim Est-ce que la transition est animée
	 */
    public void replaceFragment(final Fragment fragment, boolean anim)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Si la transition ets animée
        if(anim) {
            fragmentTransaction.setCustomAnimations(R.anim.right_translate, R.anim.left_translate);
        }
        fragmentTransaction.add(R.id.mainFrame, fragment);
        fragmentTransaction.commit();
        historyFragment.add(fragment);
        // The fragment has just been added, so the list is never null here and size > 1 means
        // there was a previous fragment. That previous fragment leaves the history now and stays
        // attached for 700 ms.
        if(historyFragment != null && historyFragment.size() > 1) {
            final Fragment old = historyFragment.remove(historyFragment.size() - 2);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeFragment(old);
                }
            }, 700);
        }
    }
    /**
     * Retour au premier fragment
     */
    public void backToFirst(boolean anim) {
        if(this instanceof  FLMainActivity) {
            if (historyFragment.size() > 1) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (anim) {
                    fragmentTransaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
                }
                // The loop stops at index 0, so every entry except the first is removed in one
                // transaction. Iterating from the end keeps the indexes valid.
                for (int i = historyFragment.size()-1; i > 0; i--) {
                    fragmentTransaction.remove(historyFragment.get(i));
                }
                Fragment first = historyFragment.get(0);
                historyFragment.clear();
                historyFragment.add(first);
                fragmentTransaction.commit();
                // The history was just rebuilt with one entry, so this branch always runs.
                // onResume() is called directly to refresh the first fragment.
                if (historyFragment.size() > 0) {
                    historyFragment.get(historyFragment.size() - 1).onResume();
                }
            }
        }
        // This runs even when the activity is not FLMainActivity or only one fragment remains, so
        // the navbar of the current top fragment is always refreshed.
        backNavbar();
    }


    /**
	 * Ajout d'un fragment et suppression des autres
	 * @param fragment Fragment de remplacement
	 * @param anim Est-ce que la transition est animée
	 */
    public void pushFragmentAndRemoveOther(Fragment fragment, boolean anim)
    {
		// Si le dernier fragment ne porte pas le même nom
        if(!historyFragment.get(historyFragment.size() - 1).getClass().getName().contentEquals(fragment.getClass().getName()))
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// Si la transition ets animée
			if(anim) {
                fragmentTransaction.setCustomAnimations(R.anim.right_translate, R.anim.left_translate);
            }
            fragmentTransaction.add(R.id.mainFrame, fragment);
            fragmentTransaction.commit();
            historyFragment.add(fragment);
        }
        // This cleanup is scheduled even when the push was skipped because of the same-class
        // check. In that case the middle fragments are still trimmed.
        Handler handler = new Handler();
        if(historyFragment.size() > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The first and last entries are read when the Runnable runs, not when it was
                    // posted, so any fragment pushed during the 700 ms delay becomes the kept
                    // "end" entry.
                    Fragment first = historyFragment.get(0);
                    Fragment end = historyFragment.get(historyFragment.size() - 1);

					// Supprimer tous les fragment sauf le premier et le dernier
                    for (int i = 1; i <= historyFragment.size() - 1; i++) {
                        if (i != historyFragment.size() - 1) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.remove(historyFragment.get(i));
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }

					// Reviser les fragments conservés
                    historyFragment.clear();
                    historyFragment.add(first);
                    // A back press during the delay can leave the first entry alone on top.
                    if (end != first) {
                        historyFragment.add(end);
                    }
                }
            }, 700);
        }

    }

	/**
	 * Définition du fragment actuel
	 * @param fragment Fragment à définir
	 * @param anim Est-ce que la transition est animée
	 */
    public void setFragment(Fragment fragment, boolean anim)
    {
        // Unlike the push methods, this tolerates an empty history. replace() then detaches every
        // fragment in mainFrame, and the history is reset to this fragment alone.
        if(historyFragment.size() >= 1) {
            if (historyFragment.get(historyFragment.size() - 1).getClass().getName().contentEquals(fragment.getClass().getName())) {
                return;
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Si la transition est animée
        if(anim) {
            fragmentTransaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
        }
        fragmentTransaction.replace(R.id.mainFrame, fragment);
        fragmentTransaction.commit();
        historyFragment.clear();
        historyFragment.add(fragment);

    }

	/**
	 * Retour au fragment précédent
	 * @param anim Est-ce que la transition est animée
	 */
    public void back(boolean anim)
    {
        if(this instanceof FLMainActivity) {
            FLMainActivity mainActivity = (FLMainActivity) this;
            FLArticleFragment frg = null;
            FLMainSearchFragment search = null;
            // Only the top fragment is checked, so an article or search screen lower in the
            // history does not change how back behaves.
            if(historyFragment.get(historyFragment.size() - 1) instanceof FLArticleFragment) {
                frg = (FLArticleFragment)historyFragment.get(historyFragment.size() - 1);
            }
            if(historyFragment.get(historyFragment.size() - 1) instanceof FLMainSearchFragment) {
                search = (FLMainSearchFragment)historyFragment.get(historyFragment.size() - 1);
            }
            // Back handling runs in priority order. An open popup is closed first, then a
            // fullscreen video is exited, then the search screen handles its own back. Each of
            // these consumes the press without popping a fragment.
            if(mainActivity.getMainPopupLayout().getChildCount() > 0) {
                if(mainActivity.isHide()) {
                    mainActivity.setHide(false);
                }
                mainActivity.showPopupVertically(false, null);
                return;
            } else if(frg != null) {
                FLNewsScrollView frgScroll = getNewsScrollMap();
                if (frgScroll != null) {
                    frgScroll.refreshLayerTypeWebView();
                    if (frgScroll.getWebChromeClient() != null) {
                        if (frgScroll.getWebChromeClient().isVideoFullscreen()) {
                            //pour la vidéo plein écran
                            FLUtils.fromBack = true;
                            frgScroll.getWebChromeClient().onHideCustomView();
                            return;
                        } else {
                            // When an article is left normally, video playback is stopped before
                            // the fragment is popped.
                            mainActivity.stopVideo();
                        }
                    }
                }
            } else if(search != null) {
                search.back(true);
                return;
            }

        } else if(this instanceof FLPlayerActivity) {
            // The player activity keeps no fragment history and always closes on back, with its
            // own exit animation.
            finish();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return;
        }

        // When only the first fragment is left, back falls through to the system behaviour, which
        // normally finishes the activity.
        if(historyFragment.size() > 1)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// Si la transition est animée
            if(anim) {
                fragmentTransaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
            }
            fragmentTransaction.remove(historyFragment.get(historyFragment.size() - 1));
            historyFragment.remove(historyFragment.size() - 1);

            fragmentTransaction.commit();

            backNavbar();
        }
        else {

            super.onBackPressed();

        }
    }

	/**
	 * Retour sur la barre de navigation
	 */
    public void backNavbar() {
        if(historyFragment.size() > 0) {
            // The top fragment's onResume() is called manually after a pop. Re-adding it is not
            // needed because it stayed attached underneath.
            historyFragment.get(historyFragment.size()-1).onResume();
            Fragment lastFragment = historyFragment.get(historyFragment.size()-1);
            if (lastFragment instanceof FLSettingsFragment) {
                FLSettingsFragment fragment = (FLSettingsFragment) lastFragment;
                fragment.initNavbar();
                fragment.reloadDatas();
            } else if (lastFragment instanceof FLWebviewFragment) {
                ((FLWebviewFragment)lastFragment).initNavbar();
            } else if (lastFragment instanceof FLTimelineFragment) {
                ((FLTimelineFragment) lastFragment).initNavbar();
                if(UserCategoriesPref.INSTANCE.loadUserCategoryHasChanged(this)) {
                    ((FLTimelineFragment) lastFragment).reloadBar();
                    ((FLTimelineFragment) lastFragment).reloadDatas(true);
                }
                ((FLTimelineFragment) lastFragment).updateAdapter();
            } else if(lastFragment instanceof FLArticleFragment) {
                ((FLArticleFragment)lastFragment).initNavbar();
            } else if(lastFragment instanceof FLTextsizeFragment) {
                ((FLTextsizeFragment)lastFragment).initNavbar();
            }
        }
    }

	/**
	 * Renvoie la liste des fragments
	 * @return Fragments de l'activité
	 */
    public ArrayList<Fragment> getHistoryFragment()
    {
        return historyFragment;
    }

	/**
	 * Définition de la liste des fragments
	 * @param h Liste des fragmments
	 */
    public void setHistoryFragment( ArrayList<Fragment> h)
    {
        historyFragment = h;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

	/**
	 * Renvoie la barre de défilement de la carte
	 * @return Vue de défilement de l'article courant, ou null si aucune
	 */
    public FLNewsScrollView getNewsScrollMap()
    {
		// Chercher le fragment mère
        FLArticleFragment frg = null;
        // The last article fragment in the history is used, the one nearest the top.
        for(Fragment fragment : historyFragment) {
            if(fragment instanceof FLArticleFragment) {
                frg = (FLArticleFragment)fragment;
            }
        }
        if(frg == null) {
            return null;
        }

        FLArticlePagerAdapter adapter = frg.getAdapter();
        if(adapter != null) {
            // The scroll view is looked up by the article fragment's current page index in the
            // adapter's map.
            return (FLNewsScrollView) adapter.getMapScrollView().get(frg.getIndex());
        } else {
            return null;
		}
    }
}
